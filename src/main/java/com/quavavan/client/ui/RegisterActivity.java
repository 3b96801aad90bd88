/*
 * Sign-up screen. The user enters an 11-character mobile number, requests an SMS code through
 * RegisterPresenter, then enters the code and a password and submits with the protocol box
 * checked. The presenter reports back through RegisterContract.View2 callbacks, which drive the
 * progress indicator and toasts. codeSent and the 60-second countdown together keep the get-code
 * button disabled from a successful send until the countdown ends. On success, the entered mobile
 * and password are posted in a RegisterSuccessEvent on the shared event bus and the screen closes.
 */
package com.quavavan.client.ui;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.RegisterSuccessEvent;
import com.quavavan.client.mvp.RegisterContract;
import com.quavavan.client.mvp.RegisterPresenter;
import com.dalretec.android.net.ApiUrls;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

public class RegisterActivity extends PresenterActivity implements RegisterContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etMobile)
    EditText etMobile;
    @Bind(R.id.etAuthCode)
    EditText etAuthCode;
    @Bind(R.id.btnGetAuthcode)
    TextView btnGetAuthcode;
    @Bind(R.id.etPasswd)
    EditText etPasswd;
    @Bind(R.id.btnSignup)
    TextView btnSignup;
    @Bind(R.id.checkBox)
    AppCompatCheckBox checkBox;
    @Bind(R.id.topDivide)
    View topDivide;
    @Bind(R.id.tvProtocol)
    TextView tvProtocol;

    private CountDownTimer countDownTimer;
    /**
     * onCodeSent sets this, and only the countdown's finish clears it. While it is true,
     * updateGetAuthcodeButton keeps the get-code button disabled whatever the mobile field holds.
     */
    private boolean codeSent = false;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, "");

        // Both action buttons start disabled, and the text listeners registered below enable them
        // once their inputs qualify.
        btnGetAuthcode.setEnabled(false);
        btnSignup.setEnabled(false);

        topDivide.setVisibility(View.GONE);
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.white));

        setClickListeners(new View[]{btnGetAuthcode, btnSignup, tvProtocol});
        setTextEditListeners(new TextView[]{etMobile, etAuthCode, etPasswd});
    }

    @Override
    protected void onViewClicked(View v) {
        // The keyboard is hidden before any of the clicks below is handled, including opening the
        // protocol page.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.btnGetAuthcode:
                ((RegisterPresenter) getPresenter()).sendCode(etMobile.getText().toString());
                break;
            case R.id.btnSignup:
                // The checkbox is read only at submit time instead of gating the button, so an
                // unchecked box produces a toast rather than a request.
                if (checkBox.isChecked()) {
                    ((RegisterPresenter) getPresenter()).submitRegister(StringUtils.getText(etMobile), StringUtils.getText(etPasswd), StringUtils.getText(etAuthCode));
                } else {
                    showToastRes(R.string.need_checked_protocol);
                }
                break;

            case R.id.tvProtocol:
                BrowerActivity.start(this, getString(R.string.protocol_register), ApiUrls.REGISTER_PROTOCOL);
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView textView) {
        super.onTextEdited(textView);
        // Only edits to the mobile field re-evaluate the get-code button, while every edit
        // re-evaluates the sign-up button.
        switch (textView.getId()) {
            case R.id.etMobile:
                updateGetAuthcodeButton(textView.getText().toString());
                break;
        }
        updateSignupButton();
    }

    private void updateSignupButton() {
        if(!StringUtils.isEmpty(StringUtils.getText(etMobile))
                && !StringUtils.isEmpty(StringUtils.getText(etAuthCode))
                && !StringUtils.isEmpty(StringUtils.getText(etPasswd))) {
            btnSignup.setEnabled(true);
        } else {
            btnSignup.setEnabled(false);
        }
    }

    /**
     * 如果已输入了手机号，并且还没有获取过验证码的话，则可以启用“获取验证码”按钮
     */
    private void updateGetAuthcodeButton(String input) {
        // Example: a 10-character number leaves the button disabled. An 11-character one enables
        // it, unless a code has been sent and its countdown is still running. Only the length is
        // checked, not the characters.
        if (!StringUtils.isEmpty(input) && input.length() == 11 && !codeSent) {
            btnGetAuthcode.setEnabled(true);
        } else {
            btnGetAuthcode.setEnabled(false);
        }
    }

    @Override
    public void showRegisterLoading() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.signup_going));
    }

    @Override
    public void onRegisterSuccess() {
        hideProgress();
        // The event carries the mobile and password as the fields read when the success callback
        // runs, for whichever subscriber handles RegisterSuccessEvent.
        UserBean user = new UserBean();
        user.mobile = StringUtils.getText(etMobile);
        user.passwd = StringUtils.getText(etPasswd);

        EventBusHolder.getBus().post(new RegisterSuccessEvent(user));
        finish();
    }

    @Override
    public void showRegisterError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showSubmitProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void onCodeSent() {
        updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.authcode_sent_please_check_sms);
        codeSent = true;
        btnGetAuthcode.setEnabled(false);
        startCountDown();
    }

    @Override
    public void showCodeError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showValidationError(Throwable e) {
        showToast(e.getMessage());
    }

    private void startCountDown() {
        // Counts down 60 000 ms in 1 000 ms ticks, and integer division gives whole seconds: 42
        // 700 ms left shows "42(S)".
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btnGetAuthcode.setText((millisUntilFinished / 1000) + "(S)");
            }

            @Override
            public void onFinish() {
                btnGetAuthcode.setText(getString(R.string.get_authcode));
                // codeSent must be cleared before the text is re-set below, or the refresh it
                // triggers would still see a sent code and keep the button disabled.
                codeSent = false;
                // Re-setting the text fires the text listener, which refreshes the button state
                etMobile.setText(etMobile.getText());
            }
        };

        countDownTimer.start();
    }

    private void cancelCountDown() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the base class tears down, so no later tick touches the
        // button of a destroyed activity.
        cancelCountDown();
        super.onDestroy();
    }
}
