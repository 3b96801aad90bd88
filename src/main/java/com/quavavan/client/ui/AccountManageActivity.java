/*
 * Account screen that shows the stored masked mobile number, nickname and portrait, and routes
 * taps to the album picker and to the nickname, delivery-address, account-safety and
 * mobile-validation screens. A ProfileEditPresenter does the remote work: a picked image path goes
 * to uploadHead, and the exit row calls loadUserInfo. The presenter reports back through the
 * PayView methods, which drive a ProgressHub; hideLoading and showLoadError both log out.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.event.ObjectEvent;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.mvp.PayContracts;
import com.quavavan.client.mvp.ProfileEditPresenter;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;

public class AccountManageActivity extends PresenterActivity implements PayContracts.PayView {

    /**
     * Path of the last image sent for upload, kept so onHeadUploaded can display it once the
     * presenter reports success.
     */
    private String headPath;

    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.portraitView)
    View portraitView;
    @Bind(R.id.nameView)
    View nameView;
    @Bind(R.id.tvMobile)
    TextView tvMobile;
    @Bind(R.id.mobileView)
    View mobileView;
    @Bind(R.id.addressView)
    View addressView;
    @Bind(R.id.changePasswdView)
    View changePasswdView;
    @Bind(R.id.btnExit)
    View btnExit;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when the portrait row opens LocalAlbumActivity; a
        // cancelled pick returns a different result code and is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only the first returned path is used; a null or empty list leaves the portrait
            // unchanged.
            List<String> list = data.getStringArrayListExtra("list");
            if (list != null && list.size() > 0) {
                headPath = list.get(0);
                ((ProfileEditPresenter) getPresenter()).uploadHead(list.get(0));
            }
        }
    }

    @Override
    protected ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initData() {
        // A false isLogin() sends the user to LoginActivity and closes this screen. The views
        // are set up only on the other branch.
        if (!isLogin()) {
            navigateTo(this, LoginActivity.class);
            finish();
        } else {
            super.initData();
            setupToolbar(toolbar, getString(R.string.account_manage));
            tvMobile.setText(StringUtils.maskMobile(SpUtils.getString2(appContext, "user", "mobile", "")));
            ImageUtils.displayPortrait(this, ivPic, SpUtils.getString2(appContext, "user", "head", ""));
            // Each value is read from the "user" preferences with an empty default, so an absent
            // nickname shows as blank text.
            tvName.setText(SpUtils.getString2(appContext, "user", "nickname", ""));
            setClickListeners(new View[]{portraitView, nameView, btnExit, addressView, changePasswdView, mobileView});
        }
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.portraitView: {
                Intent intent = new Intent(this, LocalAlbumActivity.class);
                intent.putExtra("entity", picOptionsOfSize(600, 600));
                // The request code 1 here must match the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.nameView:
                navigateTo(this, EditNicknameActivity.class);
                break;
            case R.id.btnExit:
                ((ProfileEditPresenter) getPresenter()).loadUserInfo();
                break;
            case R.id.addressView:
                navigateTo(this, DeliveryAddressManageActivity.class);
                break;
            case R.id.changePasswdView:
                navigateTo(this, AccountSafeActivity.class);
                break;
            case R.id.mobileView:
                navigateTo(this, ValidateMobileActivity.class);
                break;
        }
    }

    @Override
    public void showUploadProgress() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.head_upload_going));
    }

    @Override
    public void onHeadUploaded() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.head_upload_success));
        ImageUtils.displayPortrait(this, ivPic, headPath);
        // Posts an ObjectEvent with a null payload on the shared bus, so registered subscribers
        // learn that the upload finished.
        EventBusHolder.getBus().post(new ObjectEvent(null));
    }

    @Override
    public void showError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }


    @Override
    public void showNickname(String nickname) {
        tvName.setText(nickname);
    }

    @Override
    public void showLoading() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.exit_going));
    }

    @Override
    public void hideLoading() {
        // Reached when the exit request ends; the progress is hidden before the user is logged
        // out.
        hideProgress();
        logout();
    }

    @Override
    public void showLoadError(Throwable throwable) {
        // A failed exit request logs out the same way a finished one does.
        hideProgress();
        logout();
    }
}
