/*
 * Screen for resetting a six-character payment password: it shows the masked stored mobile number,
 * asks ResetPasswordPresenter to send a code to it, and submits the new password, code, id code
 * and mobile. Presenter callbacks drive a ProgressHub: the code path ends by disabling the code
 * button for a 60-second countdown, and the submit path ends by closing the screen. Save is
 * enabled only while all four inputs are non-empty, and checkInput applies stricter length and
 * match checks on click.
 */
package com.quavavan.client.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.ResetPasswordContract;
import com.quavavan.client.mvp.ResetPasswordPresenter;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

public class ResetPayPasswdActivity extends PresenterActivity implements ResetPasswordContract.View2 {
    @Bind(R.id.btnGetAuthcode)
    Button btnGetAuthcode;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.etAuthCode)
    EditText etAuthCode;
    @Bind(R.id.etIdcode)
    EditText etIdcode;
    @Bind(R.id.etPasswd)
    EditText etPasswd;
    @Bind(R.id.etPasswdAgain)
    EditText etPasswdAgain;
    @Bind(R.id.tvMobile)
    TextView tvMobile;
    /**
     * Created on each code-sent callback and cancelled in onDestroy so its ticks stop touching the
     * button once the screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read from preferences in initData; empty when none is stored, which blocks code requests.
     */
    private String mobile;

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns this, and onViewClicked relies on the presenter being a
     * ResetPasswordPresenter when it casts getPresenter.
     */
    protected ResetPasswordPresenter newPresenter() {
        return new ResetPasswordPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_passwd;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.reset_payment_passwd));
        mobile = SpUtils.getString2(appContext, "user", "mobile", "");
        if (!StringUtils.isEmpty(mobile)) {
            // Keeps the first three and last four characters around four asterisks, e.g. an
            // 11-character value 12345678901 is shown as 123****8901.
            tvMobile.setText(String.format("%s****%s", mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
        }
        // Save stays disabled until onTextEdited sees all four inputs non-empty.
        btnSave.setEnabled(false);
        setClickListeners(btnGetAuthcode, btnSave);
        setTextEditListeners(etPasswd, etPasswdAgain, etAuthCode, etIdcode);
    }

    @Override
    protected void onViewClicked(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.btnSave:
                // Submits only when checkInput passes; the stored mobile, not anything typed, is
                // sent with the request.
                if (checkInput()) {
                    ((ResetPasswordPresenter) getPresenter()).resetPassword(StringUtils.getText(etPasswd), StringUtils.getText(etAuthCode), StringUtils.getText(etIdcode), mobile);
                }
                break;
            case R.id.btnGetAuthcode:
                // With no stored mobile there is nowhere to send a code, so only a toast is shown
                // and no request is made.
                if (StringUtils.isEmpty(mobile)) {
                    showToastRes(R.string.mobile_should_not_null);
                    return;
                }
                ((ResetPasswordPresenter) getPresenter()).sendCode(mobile);
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView tv) {
        super.onTextEdited(tv);
        // All four fields are re-checked on every edit to any of them, so clearing one field
        // disables Save again.
        if (!(StringUtils.isEmpty(etPasswd.getText().toString()) || StringUtils.isEmpty(etPasswdAgain.getText().toString())
                || StringUtils.isEmpty(etIdcode.getText().toString()) || StringUtils.isEmpty(etAuthCode.getText().toString()))) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }


    private boolean checkInput() {
        boolean flag = false;
        // Checks run in a fixed order and only the first failure shows a toast: with a 6-character
        // id code, a 5-character password and a 6-character repeat, the length message appears and
        // the match check is never reached.
        if (StringUtils.getText(etIdcode).length() != 6) {
            showToastRes(R.string.idcode_length_error);
        } else if (StringUtils.getText(etPasswd).length() != 6 || StringUtils.getText(etPasswdAgain).length() != 6) {
            showToast(getString(R.string.new_payment_passwd_length_error));
        } else if (!StringUtils.getText(etPasswd).equals(StringUtils.getText(etPasswdAgain))) {
            showToast(getString(R.string.new_payment_passwd_unequal));
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void showResetLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.get_authcode_going);
    }

    /**
     * Ends the loading hub with the code-sent message, then keeps the code button disabled until
     * the countdown's onFinish re-enables it.
     */
    @Override
    public void onResetSuccess() {
        updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.authcode_sent_please_check_sms);
        btnGetAuthcode.setEnabled(false);
        startCountDown();
    }

    @Override
    public void showResetError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showSubmitProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    /**
     * Reports the password change as done and closes the screen.
     */
    @Override
    public void onCodeSent() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.payment_passwd_change_success));
        finish();
    }

    @Override
    public void showCodeError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }


    private void startCountDown() {
        // Runs 60 seconds with a tick every second; each tick shows whole seconds left by integer
        // division, e.g. 45500 ms shows 45(S).
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetAuthcode.setText(millisUntilFinished / 1000 + "(S)");
            }

            @Override
            public void onFinish() {
                btnGetAuthcode.setEnabled(true);
                btnGetAuthcode.setText(getString(R.string.get_authcode));
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }
}
