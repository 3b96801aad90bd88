/*
 * Base for presenter screens that share through the Umeng social service. initData fetches the
 * service, turns off its toasts and creates a listener that shows a success hub when a share
 * completes. onActivityResult passes activity results to the SSO handler configured for the
 * request code, so an authorization started from a subclass can complete.
 */
package com.quavavan.client.ui;

import android.content.Intent;

import com.quavavan.client.R;
import com.quavavan.client.mvp.BasePresenter;
import com.quavavan.client.share.ShareResultListener;
import com.dalretec.android.utils.UmengShareHelper;
import com.dalretec.android.widgets.ProgressHub;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public abstract class ShareActivity<P extends BasePresenter> extends PresenterActivity<P> {

  protected UMSocialService shareService;
  protected ShareResultListener shareListener;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Hand the result back to the SSO handler that started the authorization
    if (null != shareService) {
      // shareService stays null until initData runs. A request code with no configured handler
      // yields null and the result is ignored.
      UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
      if (ssoHandler != null) {
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
      }
    }
  }

  @Override protected void initData() {
    super.initData();
    initShare();
  }

  private void initShare() {
    shareService = UmengShareHelper.getShareService();
    // Closing the service's toasts leaves the success message to the progress hub shown by
    // shareListener.
    shareService.getConfig().closeToast();
    shareListener = new ShareResultListener() {
      @Override public void onSuccess() {
        showProgressResWithTag(ProgressHub.State.LOAD_SUCCESS, R.string.share_success, "");
      }

      @Override public void onFailure() {

      }
    };
  }
}
