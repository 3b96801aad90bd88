/*
 * Screen where the user enters a security code and submits it with ApiClient.verifyIdCode. Edits
 * to the field show or hide the clear icon and enable or disable save. The save click sends the
 * field text, and the request drives the progress hub. It shows "going" while the request runs. On
 * success it stores a preference flag and closes the screen. On failure it shows the throwable's
 * message.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class SetIdcodeActivity extends BaseActivity {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.etIdcode) AppCompatEditText etIdcode;
  @Bind(R.id.ivDelete) ImageView ivDelete;
  @Bind(R.id.btnSave) View btnSave;

  @Override protected int getLayoutId() {
    return R.layout.activity_set_idcode;
  }

  /**
   * Registering listeners here routes clicks on save and the clear icon to onViewClicked, and
   * edits of the code field to onTextEdited.
   */
  @Override protected void initData() {
    setupToolbar(toolbar, "设置安全码");
    setClickListeners(btnSave, ivDelete);
    setTextEditListeners(etIdcode);
  }

  @Override protected void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.btnSave:
        onNoteSaved(StringUtils.getText(etIdcode));
        break;
      case R.id.ivDelete:
        // Setting empty text fires the edit listener, which then hides this icon and disables
        // save.
        etIdcode.setText("");
        break;
    }
  }

  /**
   * After any edit, save is enabled only while the field holds text, so a cleared field cannot be
   * submitted.
   */
  @Override protected void onTextEdited(TextView view) {
    super.onTextEdited(view);
    if (StringUtils.isEmpty(view.getText().toString())) {
      ivDelete.setVisibility(View.GONE);
      btnSave.setEnabled(false);
    } else {
      ivDelete.setVisibility(View.VISIBLE);
      btnSave.setEnabled(true);
    }
  }

  public void onNoteSaved(String idcode) {
    // doOnSubscribe shows the progress before the request begins. Both subscribeOn and observeOn
    // use the main thread, so onNext and onError may update views directly. Each override calls
    // the HttpSubscriber behaviour first.
    addSubscription(ApiClient.getInstance()
        .verifyIdCode(idcode)
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            showSubmitProgress();
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<Response>() {
          @Override public void onNext(Response response) {
            super.onNext(response);
            onSetIdcodeSuccess();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            showError(e);
          }
        }));
  }

  public void showSubmitProgress() {
    showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
  }

  public void onSetIdcodeSuccess() {
    // Stores is_set_idcode = true in the "user" preferences before showing success, then closes
    // this screen.
    SpUtils.putBoolean(appContext, "user", "is_set_idcode", true);
    updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.set_idecode_success));
    finish();
  }

  public void showError(Throwable e) {
    updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
  }
}
