/*
 * Screen for setting the payment password. The user requests an SMS code for the mobile number
 * stored in preferences, then enters a security code, the SMS code and the password twice.
 * SetPasswordPresenter performs both requests and reports back through the View2 methods, which
 * drive the progress hub. A successful code request disables the code button for a 60-second
 * countdown, and onDestroy cancels the timer. Next is enabled only when all four fields are
 * non-empty, and validateInput must pass before setPassword is called.
 */
package com.quavavan.client.ui;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.quavavan.client.R;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.SetPasswordContract;
import com.quavavan.client.mvp.SetPasswordPresenter;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

public class SetPayPasswdActivity extends PresenterActivity
    implements SetPasswordContract.View2 {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.etIdcode) EditText etIdcode;
  @Bind(R.id.tvMobile) TextView tvMobile;
  @Bind(R.id.btnGetAuthcode) Button btnGetAuthcode;
  @Bind(R.id.etAuthCode) EditText etAuthCode;
  @Bind(R.id.etPasswd) EditText etPasswd;
  @Bind(R.id.etPasswdAgain) EditText etPasswdAgain;
  @Bind(R.id.btnNext) View btnNext;

  /**
   * Null until the first successful code request; each later success replaces it with a new timer.
   */
  private CountDownTimer authCodeTimer;

  /**
   * Read in initData from the "user" preferences, with "" as the default, and passed with both the
   * code request and the password request.
   */
  private String mobile;

  @Override protected LifecycleCallbacks createPresenter() {
    return buildPresenter();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Cancelling stops further ticks and onFinish from touching btnGetAuthcode after the screen is
    // destroyed. When no code was ever requested, the timer is null and nothing happens.
    cancelCountDown();
  }

  /**
   * createPresenter delegates here, and since this method is protected a subclass can override it
   * to supply a different presenter.
   */
  protected SetPasswordPresenter buildPresenter() {
    return new SetPasswordPresenter(appContext, this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_set_pay_passwd;
  }

  @Override public void initData() {
    super.initData();
    setupToolbarRes(toolbar, R.string.set_pay_passwd);
    mobile = SpUtils.getString2(appContext, "user", "mobile", "");
    tvMobile.setText(StringUtils.maskMobile(mobile));
    // Next starts disabled. From then on it changes only through onAfterTextChanged, which
    // requires all four fields to be filled.
    btnNext.setEnabled(false);

    setClickListenersByIds(R.id.btnGetAuthcode, R.id.btnNext);
  }

  @Override protected void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.btnGetAuthcode:
        ((SetPasswordPresenter) getPresenter()).sendCode(mobile);
        break;
      case R.id.btnNext:
        if (validateInput()) {
          ((SetPasswordPresenter) getPresenter()).setPassword(StringUtils.getText(etPasswd), StringUtils.getText(etIdcode),
              StringUtils.getText(etAuthCode), mobile);
        }
        break;
    }
  }

  @OnTextChanged(value = {
      R.id.etAuthCode, R.id.etIdcode, R.id.etPasswd, R.id.etPasswdAgain
  }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onAfterTextChanged(
      CharSequence s) {
    // The argument s is ignored, and all four fields are re-read on every edit. For example, with
    // three fields filled and etPasswdAgain empty, next stays disabled.
    if (StringUtils.isEmpty(etIdcode.getText().toString()) || StringUtils.isEmpty(
        etAuthCode.getText().toString()) || StringUtils.isEmpty(
        etPasswd.getText().toString()) || StringUtils.isEmpty(etPasswdAgain.getText().toString())) {
      btnNext.setEnabled(false);
    } else {
      btnNext.setEnabled(true);
    }
  }

  private boolean validateInput() {
    boolean valid = false;
    // Checks run in this order and show only the first failing message. The security code must be
    // exactly 6 characters, both passwords exactly 6, and the two passwords equal. For example,
    // "123456" with a repeat of "12345" stops at the length check, not the mismatch.
    if (StringUtils.getText(etIdcode).length() != 6) {
      showToast(getString(R.string.idcode_length_error));
    } else if (StringUtils.getText(etPasswd).length() != 6
        || StringUtils.getText(etPasswdAgain).length() != 6) {
      showToastRes(R.string.payment_passwd_length_error);
    } else if (!StringUtils.getText(etPasswdAgain).equals(StringUtils.getText(etPasswd))) {
      showToastRes(R.string.passwd_not_equal);
    } else {
      valid = true;
    }
    return valid;
  }

  @Override public void showSetLoading() {
    // This shows the code-request message, so it is the loading state for sendCode.
    showProgressRes(ProgressHub.State.LOAD_GOING, R.string.get_authcode_going);
  }

  @Override public void onSetSuccess() {
    updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.authcode_sent_please_check_sms);
    // Disabling the button before the countdown starts blocks another code request until onFinish
    // re-enables it.
    btnGetAuthcode.setEnabled(false);
    startCountDown();
  }

  @Override public void showSetError(Throwable e) {
    updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
  }

  @Override public void showSubmitProgress() {
    showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
  }

  @Override public void onCodeSent() {
    updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.set_payment_passwd_success));
    finish();
  }

  @Override public void showCodeError(Throwable e) {
    updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
  }

  private void startCountDown() {
    // 60000 ms in total with 1000 ms ticks. onTick shows whole seconds by integer division, so
    // 59500 ms remaining displays "59(S)". onFinish re-enables the button and restores its label.
    authCodeTimer = new CountDownTimer(60 * 1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        btnGetAuthcode.setText(millisUntilFinished / 1000 + "(S)");
      }

      @Override public void onFinish() {
        btnGetAuthcode.setEnabled(true);
        btnGetAuthcode.setText(getString(R.string.get_authcode));
      }
    };
    authCodeTimer.start();
  }

  private void cancelCountDown() {
    if (authCodeTimer != null) {
      authCodeTimer.cancel();
    }
  }
}
