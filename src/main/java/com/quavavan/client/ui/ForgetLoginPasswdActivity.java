/*
 * First step of resetting a forgotten login password: the user enters a mobile number, requests an
 * SMS code and submits it. Text edits go to a VerifyCodePresenter, which gates the two buttons
 * through enableSubmit, disableSubmit and setSendEnabled; clicks ask it to send or submit. After a
 * successful send, a 60-second countdown keeps the send button locked through the proceeding flag.
 * An accepted code opens ResetLoginPasswdActivity with the code and mobile.
 */
package com.quavavan.client.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.VerifyCodePresenter;
import com.quavavan.client.mvp.VerifyCodeView;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

public class ForgetLoginPasswdActivity extends PresenterActivity implements VerifyCodeView{

    @Bind(R.id.etMobile)
    EditText etMobile;

    @Bind(R.id.btnGetAuthcode)
    TextView btnGetAuthcode;

    @Bind(R.id.etAuthCode)
    EditText etAuthCode;

    @Bind(R.id.btnNext)
    View btnNext;

    /**
     * Held so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set while the countdown runs and once the code is accepted. While true, setSendEnabled keeps
     * the send button disabled.
     */
    private boolean proceeding = false;

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    protected VerifyCodePresenter newPresenter() {
        return new VerifyCodePresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_login_passwd;
    }

    @Override
    public void initData() {
        super.initData();

        setupToolbar(toolbar, getString(R.string.find_login_passwd));

        // Both buttons start disabled and are enabled only through the presenter's callbacks.
        btnNext.setEnabled(false);
        btnGetAuthcode.setEnabled(false);
        setClickListeners(btnGetAuthcode, btnNext);
        setTextEditListeners(etMobile, etAuthCode);

    }

    @Override
    protected void onViewClicked(View view) {
        hideKeyboard();

        switch (view.getId()){
            case R.id.btnGetAuthcode:
                ((VerifyCodePresenter) getPresenter()).sendCode();
                break;
            case R.id.btnNext:
                ((VerifyCodePresenter) getPresenter()).submitCode();
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView view) {
        super.onTextEdited(view);

        // Each edit pushes the field's full current text to the presenter, which then decides
        // which buttons to enable.
        switch (view.getId()){
            case R.id.etAuthCode:
                ((VerifyCodePresenter) getPresenter()).setCode(view.getText().toString());
                break;
            case R.id.etMobile:
                ((VerifyCodePresenter) getPresenter()).setPhone(view.getText().toString());
                break;
        }
    }

    @Override
    public void showSendProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.get_authcode_going);
    }

    @Override
    public void onCodeSent() {
        // proceeding is set before the button is disabled, so any later setSendEnabled(true) from
        // the presenter is refused until the countdown finishes.
        updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.authcode_sent_please_check_sms);
        proceeding = true;
        btnGetAuthcode.setEnabled(false);
        startCountDown();
    }

    @Override
    public void onSendError(Throwable throwable) {
        // The throwable's own message becomes the failure text.
        updateProgress(ProgressHub.State.LOAD_FAIL, throwable.getMessage());
    }

    @Override
    public void showSubmitProgress() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.check_code_going));
    }

    @Override
    public void onSubmitSuccess() {
        // Keeps send disabled after the code is accepted, until a countdown's onFinish clears the
        // flag.
        proceeding = true;
        hideProgress();
        // Passes the code first and the mobile second, read from the fields at this moment.
        ResetLoginPasswdActivity.start(this, StringUtils.getText(etAuthCode), StringUtils.getText(etMobile));
    }

    @Override
    public void onSubmitError(Throwable throwable) {
        updateProgress(ProgressHub.State.LOAD_FAIL, throwable.getMessage());
    }

    @Override
    public void disableSubmit() {
        btnNext.setEnabled(false);
    }

    @Override
    public void enableSubmit() {
        btnNext.setEnabled(true);
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        // Send is enabled only when the presenter allows it, no countdown is running and the
        // code has not yet been accepted.
        if (!proceeding && enabled) {
            // Example: with enabled true and proceeding false, the button is enabled. During a
            // countdown (proceeding true), the same true request still disables it.
            btnGetAuthcode.setEnabled(true);
        } else {
            btnGetAuthcode.setEnabled(false);
        }
    }

    private void startCountDown(){
        // Runs for 60,000 ms with a tick every 1,000 ms, so the first label reads 59 or 60
        // seconds.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division drops the remainder: 45,800 ms left shows "45(S)".
                btnGetAuthcode.setText(l / 1000 +"(S)");
            }

            @Override
            public void onFinish() {
                // Cleared first so the re-evaluation set off on the next line can enable send
                // again.
                proceeding = false;
                // re-setting the text triggers the text listener so the send button state is re-evaluated
                etMobile.setText(etMobile.getText());
                // Restores the send label that the countdown replaced.
                btnGetAuthcode.setText(getString(R.string.get_authcode));
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown(){
        if(countDownTimer != null){
            countDownTimer.cancel();;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not touch views of a destroyed activity.
        cancelCountDown();
    }


}
