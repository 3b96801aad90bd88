/*
 * Shows the user's QR code and lets them share it. initData sets the toolbar, prepares ShareUtils,
 * registers the share button and starts the SharePresenter's load. The presenter drives two flows
 * through the view methods. Loading the user uses showLoading, showUser and showLoadError, with
 * onRetry loading again. Sharing uses hideLoading, which puts up a progress hub with the
 * share-content text, then showShare, which closes the hub and opens the share dialog, or
 * showError, which turns the hub into a failure with the error's message.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.ShareContract;
import com.quavavan.client.mvp.SharePresenter;
import com.dalretec.android.utils.ShareUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

public class AgentsQRcodeActivity extends ShareActivity implements ShareContract.View2 {

    @Bind(R.id.ivQRCode) ImageView ivQRCode;
    @Bind(R.id.btnShare) View btnShare;

    @Override
    protected LifecycleCallbacks createPresenter() {
        // Despite the helper's name, this just builds a SharePresenter with the app context and
        // this activity as its view.
        return showSubmitProgress();
    }

    protected SharePresenter showSubmitProgress() {
        return new SharePresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agents_qrcode;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbarRes(toolbar, R.string.my_qrcode);
        ShareUtils.init(this);
        setClickListeners(new View[]{btnShare});
        ((SharePresenter) getPresenter()).onLoad();
    }

    /**
     * Every registered click starts a share; btnShare is the only view registered.
     */
    @Override
    protected void onViewClicked(View view) {
        ((SharePresenter) getPresenter()).share();
    }

    @Override
    public void onRetry() {
        // Runs the base retry handling first, then reloads the user from the presenter.
        super.onRetry();
        ((SharePresenter) getPresenter()).onLoad();
    }

    @Override
    public void showLoading() {
        dataView.setVisibility(View.GONE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    @Override
    public void showUser(UserBean userBean) {
        dataView.setVisibility(View.VISIBLE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        // Reaching this point means the load succeeded, so the data view is shown and the QR image
        // is loaded from userBean.qrcode.
        ImageUtils.displayPicture(this, ivQRCode, userBean.qrcode);
    }

    @Override
    public void showLoadError(Throwable error) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void hideLoading() {
        // Shows a progress hub in the loading state with the "get share content" text while the
        // share request runs.
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.get_share_content));
    }

    @Override
    public void showShare(ShareBean shareBean) {
        // Closes the progress hub before the share dialog opens over the activity.
        hideProgress();
        showShareDialog(shareBean, shareService, shareListener);
    }

    @Override
    public void showError(Throwable error) {
        // Keeps the hub on screen but switches it to the failed state, showing the error's
        // message.
        updateProgress(ProgressHub.State.LOAD_FAIL, error.getMessage());
    }
}
