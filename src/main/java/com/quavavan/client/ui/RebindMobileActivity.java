/*
 * Screen for moving the account to a new mobile number. The user enters the number, requests an
 * SMS code through SmsCodePresenter, types the code and a six-character identity code, and submits
 * all three. The presenter answers through the SmsCodeContract.View2 callbacks, which drive the
 * progress indicator. A successful send locks the get-code button behind a 120-second countdown. A
 * successful submit stores the new number and closes the screen. Besides the bound views, the only
 * state kept is the countdown timer, which onDestroy cancels.
 */
package com.quavavan.client.ui;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.mvp.SmsCodeContract;
import com.quavavan.client.mvp.SmsCodePresenter;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

public class RebindMobileActivity extends PresenterActivity implements SmsCodeContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etMobile)
    AppCompatEditText etMobile;
    @Bind(R.id.btnGetAuthcode)
    TextView btnGetAuthcode;
    @Bind(R.id.etAuthCode)
    AppCompatEditText etAuthCode;
    @Bind(R.id.btnSave)
    View btnSave;
    @Bind(R.id.etIdcode)
    EditText etIdcode;

    /**
     * Each startCountDown creates a new timer here. It stays null until the first code is sent,
     * which is why cancelCountDown checks it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    @Override
    protected SmsCodePresenter createPresenter() {
        return new SmsCodePresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rebind_mobile;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.rebind_mobile));
        // Save starts disabled, and onTextEdited enables it only once all three fields are
        // non-empty.
        btnSave.setEnabled(false);

        setClickListeners(new View[]{btnGetAuthcode, btnSave});
        setTextEditListeners(new TextView[]{etIdcode, etAuthCode, etMobile});
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            // createPresenter builds an SmsCodePresenter, and the casts in both branches rely on
            // that.
            case R.id.btnGetAuthcode:
                ((SmsCodePresenter) getPresenter()).sendCode(StringUtils.getText(etMobile));
                break;
            case R.id.btnSave:
                // The existing text listener only guarantees that the fields are non-empty. The
                // identity code must also be exactly six characters; if it is not, a toast is
                // shown and nothing is submitted.
                if (validateIdcode())
                    ((SmsCodePresenter) getPresenter()).submitForm(
                            StringUtils.getText(etMobile),
                            StringUtils.getText(etAuthCode),
                            StringUtils.getText(etIdcode));
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView textView) {
        super.onTextEdited(textView);
        if(!StringUtils.isEmpty(etIdcode.getText().toString()) && !StringUtils.isEmpty(etAuthCode.getText().toString())
                && !StringUtils.isEmpty(etMobile.getText().toString())) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    private boolean validateIdcode() {
        // Example: "12345" has length 5 and is rejected. Only the length is checked, not which
        // characters are used.
        if (StringUtils.getText(etIdcode).length() != 6) {
            showToast(getString(R.string.idcode_length_error));
            return false;
        }

        return true;
    }

    @Override
    public void showSubmitProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.get_authcode_going);
    }

    @Override
    public void onCodeSent() {
        updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.authcode_sent_please_check_sms);
        btnGetAuthcode.setEnabled(false);
        startCountDown();
    }

    @Override
    public void showCodeError(Throwable error) {
        updateProgress(ProgressHub.State.LOAD_FAIL, error.getMessage());
    }

    @Override
    public void showSubmitLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void onSubmitSuccess() {
        updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.rebind_success);
        // The number is read from the field when the success callback runs, and stored via SpUtils
        // under the "user" group and "mobile" key before the screen finishes.
        SpUtils.putString(appContext, "user", "mobile", StringUtils.getText(etMobile));
        finish();
    }

    @Override
    public void showSubmitError(Throwable error) {
        updateProgress(ProgressHub.State.LOAD_FAIL, error.getMessage());
    }

    private void startCountDown() {
        // Counts down 120 000 ms in 1 000 ms ticks, and the label shows whole seconds through
        // integer division: 119 500 ms left shows "119(S)". When the countdown finishes, the
        // button is enabled again and its label restored, so a new code can be requested.
        countDownTimer = new CountDownTimer(1000 * 120, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetAuthcode.setText((millisUntilFinished / 1000) + "(S)");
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
}
