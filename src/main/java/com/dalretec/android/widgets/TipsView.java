/*
 * Creates three centred children: a spinner, an empty-data text, and a failure panel with a retry
 * button. showState makes at most one of them visible by comparing the Mode, and
 * STATE_LOAD_SUCCESS hides the whole view instead. The view starts in STATE_LOAD_GOING. The retry
 * button passes taps to the RetryListener set through setOnLoadFailureListener and ignores them
 * while none is set.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands over a screen's content while it loads: a progress spinner while loading, a message when
 * there is no data, and a message with a retry button when loading failed. On success it hides
 * itself, so the content shows.
 */
public class TipsView extends FrameLayout {

    public enum Mode {
        STATE_LOAD_GOING, STATE_LOAD_SUCCESS, STATE_LOAD_FAIL, STATE_EMPTY_DATA
    }

    /**
     * Called when the retry button of the failed state is tapped.
     */
    public interface RetryListener {
        void onRetry();
    }

    private ProgressBar loadingView;
    private TextView emptyView;
    private LinearLayout failView;
    private RetryListener retryListener;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The empty and failure views get new params objects built from this one, so no two
        // children share a single params instance.
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        loadingView = new ProgressBar(context);
        addView(loadingView, center);

        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("暂无数据");
        addView(emptyView, new LayoutParams(center));

        failView = new LinearLayout(context);
        failView.setOrientation(LinearLayout.VERTICAL);
        failView.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView failText = new TextView(context);
        failText.setText("加载失败");
        failView.addView(failText);
        Button retryButton = new Button(context);
        retryButton.setText("重新加载");
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        failView.addView(retryButton);
        addView(failView, new LayoutParams(center));

        showState(Mode.STATE_LOAD_GOING);
    }

    public void showState(Mode mode) {
        // For example, STATE_EMPTY_DATA leaves this view visible, shows only the empty text, and
        // hides the spinner and the failure panel.
        setVisibility(mode == Mode.STATE_LOAD_SUCCESS ? GONE : VISIBLE);
        loadingView.setVisibility(mode == Mode.STATE_LOAD_GOING ? VISIBLE : GONE);
        emptyView.setVisibility(mode == Mode.STATE_EMPTY_DATA ? VISIBLE : GONE);
        failView.setVisibility(mode == Mode.STATE_LOAD_FAIL ? VISIBLE : GONE);
    }

    public void setEmptyMessage(String message) {
        emptyView.setText(message);
    }

    /**
     * resId names a string resource that replaces the default empty message.
     */
    public void setEmptyMessage(int resId) {
        emptyView.setText(resId);
    }

    public void setOnLoadFailureListener(RetryListener listener) {
        retryListener = listener;
    }
}
