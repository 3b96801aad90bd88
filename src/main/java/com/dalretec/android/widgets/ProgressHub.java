/*
 * Dialog fragment that shows a small, centred, transparent and lightly dimmed dialog with a
 * progress indicator, an error icon or a success icon above a message. newInstance sets the
 * initial state and message, onCreateView configures the window and finds the views, and
 * onActivityCreated restores any saved state and applies it. updateState applies a new state
 * immediately once the views are ready, otherwise after a delay. The failure and success states
 * dismiss the dialog by themselves, after 1.5 s and 1 s respectively.
 */
package com.dalretec.android.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

/**
 *
 * 用于toast形式加载框
 * 带状态的progressHub,展示加载结果
 */

public class ProgressHub extends DialogFragment {

    private static final String TAG = ProgressHub.class.getSimpleName();

    /**
     * Chooses which indicator is shown and whether the dialog closes itself: LOAD_GOING stays
     * open, while the other two close after a delay.
     */
    public static enum State {
        LOAD_GOING,
        LOAD_FAIL,
        LOAD_SUCCESS
    }

    private State state;
    private String message;

    /**
     * Fallback texts that applyState uses when the message is null or empty, one per state.
     */
    private final String blankString1 = "";
    private final String blankString2 = "";
    private final String blankString3 = "";

    private TextView messageView;
    private ImageView spinner;
    private ImageView errorIcon;
    private ImageView successIcon;
    private ProgressBar progressBar;
    /**
     * Becomes true in onActivityCreated; updateState reads it to decide whether the views can be
     * touched yet.
     */
    private boolean activityCreated;

    /**
     * State and message live in fields, not in fragment arguments; a fragment recreated by the
     * system reads both back from its saved state.
     */
    public static ProgressHub newInstance(State state, String message){
        ProgressHub progressHub = new ProgressHub();
        progressHub.state = state;
        progressHub.message = message;
        return progressHub;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        // The no-title feature has to be requested before the dialog's content is set, and
        // onCreateView runs before that happens.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
                // Consumes only the search key; other keys, including back, fall through to the
                // dialog's default handling, so back can still cancel it.
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        // A transparent window background leaves only the inflated layout visible; the dimAmount
        // of 0.2 below adds a light shade behind it.
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        getDialog().getWindow().setBackgroundDrawable(colorDrawable);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        View view = inflater.inflate(R.layout.layout_progress_hub, container, false);
        messageView = ButterKnife.findById(view, R.id.tvMessage);
        spinner = ButterKnife.findById(view, R.id.ivSpinner);
        errorIcon = ButterKnife.findById(view, R.id.ivError);
        successIcon = ButterKnife.findById(view, R.id.ivSuccess);
        progressBar = ButterKnife.findById(view, R.id.progressBar);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activityCreated = true;

        // A fragment recreated by the system starts with empty fields, so state and message are
        // read back under the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            state = (State) savedInstanceState.getSerializable("state");
            message = savedInstanceState.getString("message");
        }
        applyState(state, message);
    }



    private void startSpinner(){
        // The spinner's background must be an AnimationDrawable; any other drawable makes this
        // cast throw.
        AnimationDrawable spinnerAnimationDrawable = (AnimationDrawable) spinner.getBackground();
        spinnerAnimationDrawable.start();
    }

    private void stopSpinner(){
        AnimationDrawable spinnerAnimationDrawable = (AnimationDrawable) spinner.getBackground();
        spinnerAnimationDrawable.stop();

    }


    public void showState(State state){
        updateState(state, blankString1);
    }

    public void updateState(final State state, final String message){
        if (activityCreated) {
            applyState(state, message);
        } else {
            // The views exist only after onActivityCreated, so an early call is replayed once
            // after 500 ms, on a Handler bound to the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyState(state, message);
                }
            }, 500);
        }
    }

    private void applyState(State state, String message){
        try {
            switch (state) {
                // Shows the progress bar and hides both result icons; the dialog stays open until
                // another state arrives.
                case LOAD_GOING:
                    progressBar.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.GONE);
                    errorIcon.setVisibility(View.GONE);
                    successIcon.setVisibility(View.GONE);
                    if (message != null && !message.equals(""))
                        messageView.setText(message);
                    else
                        messageView.setText(blankString1);
                    messageView.invalidate();
                    startSpinner();
                    break;

                case LOAD_FAIL:
                    errorIcon.setVisibility(View.VISIBLE);
                    successIcon.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (message != null && !message.equals(""))
                        messageView.setText(message);
                    else
                        messageView.setText(blankString2);
                    messageView.invalidate();

                    stopSpinner();
                    // Auto-dismisses after 1500 ms. dismissAllowingStateLoss still works after the
                    // activity has saved its state, where a plain dismiss would throw.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismissAllowingStateLoss();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                    break;

                case LOAD_SUCCESS:
                    successIcon.setVisibility(View.VISIBLE);
                    errorIcon.setVisibility(View.GONE);
                    spinner.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (message != null && !message.equals(""))
                        messageView.setText(message);
                    else
                        messageView.setText(blankString3);
                    messageView.invalidate();

                    stopSpinner();
                    // Same auto-dismiss as the failure case, but after 1000 ms.
                    final Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismissAllowingStateLoss();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1000);
                    break;

                default:
                    break;
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onActivityCreated.
        outState.putSerializable("state", state);
        outState.putString("message", message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
