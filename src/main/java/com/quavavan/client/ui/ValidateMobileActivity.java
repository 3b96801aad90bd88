/*
 * Verifies the user's stored mobile number with an SMS code before moving on to
 * RebindMobileActivity. Button taps go to VerifyCodePresenter2, which reports back through the
 * View2 callbacks: showSendingCode, then onCodeSent or showError for the send, and
 * showSubmitProgress, then onVerifyDone or showVerifyError for the check. A successful send starts
 * a 120-second countdown that holds the get-code button disabled, and onDestroy cancels it.
 */
package com.quavavan.client.ui;

import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.VerifyCodeContract;
import com.quavavan.client.mvp.VerifyCodePresenter2;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

public class ValidateMobileActivity extends PresenterActivity implements VerifyCodeContract.View2 {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.etAuthCode) AppCompatEditText etAuthCode;
  @Bind(R.id.btnGetAuthcode) TextView btnGetAuthcode;
  @Bind(R.id.btnNext) View btnNext;
  @Bind(R.id.tvMobile) TextView tvMobile;

  private String mobile;

  private CountDownTimer countDownTimer;

  @Override protected LifecycleCallbacks createPresenter() {
    return newPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_validate_mobile;
  }

  /**
   * Protected so a subclass can supply another VerifyCodePresenter2; onViewClicked casts
   * getPresenter() to that type, so createPresenter must keep returning one.
   */
  protected VerifyCodePresenter2 newPresenter() {
    return new VerifyCodePresenter2(appContext, this);
  }

  @Override public void initData() {
    super.initData();
    setupToolbar(toolbar, getString(R.string.verify_identy));

    mobile = SpUtils.getString2(appContext, "user", "mobile", "");
    // Masks all but the first three and last four characters, e.g. 12345678901 appears as
    // 123****8901 in the prompt. With no stored number the get-code button starts disabled.
    if (!StringUtils.isEmpty(mobile)) {
      tvMobile.setText(String.format("请输入%s****%s收到的短信验证码",
          mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
    } else {
      btnGetAuthcode.setEnabled(false);
    }
    // Stays disabled until onTextEdited sees non-empty text in the code field.
    btnNext.setEnabled(false);

    setClickListeners(btnGetAuthcode, btnNext);
    setTextEditListeners(etAuthCode);
  }

  @Override protected void onViewClicked(View v) {
    hideKeyboard();
    switch (v.getId()) {
      case R.id.btnGetAuthcode:
        ((VerifyCodePresenter2) getPresenter()).sendVerifyCode(mobile);
        break;
      case R.id.btnNext:
        String authCode = StringUtils.getText(etAuthCode);
        // Repeats the check that onTextEdited enforces through the button state; an empty field
        // only shows a toast and sends nothing.
        if (StringUtils.isEmpty(authCode)) {
          showToastRes(R.string.please_input_authcode);
          return;
        }
        ((VerifyCodePresenter2) getPresenter()).verifyCode(mobile, authCode);
        break;
    }
  }

  @Override protected void onTextEdited(TextView v) {
    super.onTextEdited(v);
    String text = v.getText().toString();
    btnNext.setEnabled(!StringUtils.isEmpty(text));
  }

  @Override public void showSendingCode() {
    showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    btnGetAuthcode.setEnabled(false);
  }

  @Override public void onCodeSent() {
    updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.authcode_sent_please_check_sms);
    // Stays disabled for the whole countdown. showError, for a failed send, re-enables it.
    btnGetAuthcode.setEnabled(false);
    startCountDown();
  }

  /**
   * Reports a failed send: replaces the loading hub with the error message and enables the button
   * again so a new send can be requested.
   */
  @Override public void showError(Throwable e) {
    updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    btnGetAuthcode.setEnabled(true);
  }

  @Override public void showSubmitProgress() {
    showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
  }

  /**
   * Finishes after starting RebindMobileActivity, so going back from there does not return to this
   * check.
   */
  @Override public void onVerifyDone() {
    hideProgress();
    navigateTo(this, RebindMobileActivity.class);
    finish();
  }

  /**
   * Leaves both buttons as they are, so the code can be edited and submitted again.
   */
  @Override
  public void showVerifyError(Throwable e) {
    updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
  }

  private void startCountDown() {
    // 120 000 ms in all, ticking every 1 000 ms; the label shows whole seconds left by integer
    // division, e.g. 119 600 ms shows 119(S). onFinish restores the label and re-enables the
    // button.
    countDownTimer = new CountDownTimer(120*1000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        btnGetAuthcode.setEnabled(false);
        btnGetAuthcode.setText(millisUntilFinished / 1000 + "(S)");
      }

      @Override public void onFinish() {
        btnGetAuthcode.setEnabled(true);
        btnGetAuthcode.setText(getString(R.string.get_authcode));
      }
    };
    countDownTimer.start();
  }

  private void cancelCountDown() {
    // Null until a code has been sent, because startCountDown is the only place that creates the
    // timer.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops pending ticks and onFinish, so they do not update the button after the activity is
    // destroyed.
    cancelCountDown();
  }
}
