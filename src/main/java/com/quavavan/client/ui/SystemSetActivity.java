/*
 * Drives the settings screen. It shows the user's portrait, nickname and mobile from the "user"
 * preferences, routes each row tap to another screen or to a ProfilePresenter action, and receives
 * results through the ProfileContract.View2 callbacks. Changing the portrait takes two steps:
 * tapping it opens LocalAlbumActivity for a result with request code 1, and the first returned
 * path is kept in imagePath and uploaded. When the presenter reports success, that same path is
 * displayed and an event is posted. Version checks and logout likewise open a progress indicator,
 * which the matching callback closes.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.AppBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent;
import com.quavavan.client.mvp.ProfileContract;
import com.quavavan.client.mvp.ProfilePresenter;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;

/**
 * 系统设置
 */
public class SystemSetActivity extends PresenterActivity<ProfilePresenter> implements ProfileContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.feedbackView)
    View feedbackView;
    @Bind(R.id.updateView)
    View updateView;
    @Bind(R.id.aboutView)
    View aboutView;
    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.portraitView)
    View portraitView;
    @Bind(R.id.nameView)
    View nameView;
    @Bind(R.id.mobileView)
    View mobileView;
    @Bind(R.id.tvMobile)
    TextView tvMobile;
    @Bind(R.id.addressView)
    View addressView;
    @Bind(R.id.changePasswdView)
    View changePasswdView;
    @Bind(R.id.btnExit)
    View btnExit;

    /**
     * Path of the last chosen portrait image. It is set before the upload starts so that
     * showSubmitProgress can display it once the upload completes.
     */
    private String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    List<String> stringArrayListExtra = data.getStringArrayListExtra("list");
                    // A null or empty list is ignored; when several paths come back, only the
                    // first is used.
                    if (null != stringArrayListExtra && stringArrayListExtra.size() > 0) {
                        imagePath = stringArrayListExtra.get(0);
                        getPresenter().uploadHeadPhoto(imagePath);
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected ProfilePresenter createPresenter() {
        return new ProfilePresenter(appContext, this);
    }

    @Override
    protected void initData() {
        // When isLogin() returns false, LoginActivity opens and this screen finishes without
        // super.initData running, so no listeners are set.
        if (!isLogin()) {
            navigateTo(this, LoginActivity.class);
            this.finish();
        } else {
            super.initData();
            setupToolbar(toolbar, getString(R.string.setting));

            if (isLogin()) {
                btnExit.setVisibility(View.VISIBLE);

                // Values are read from the "user" preferences store, with an empty string when a
                // key is absent.
                ImageUtils.displayPortrait(this, ivPic, SpUtils.getString2(appContext, "user", "head", ""));
                tvName.setText(SpUtils.getString2(appContext, "user", "nickname", ""));
            } else {
                btnExit.setVisibility(View.GONE);
            }

            tvMobile.setText(StringUtils.formatMobile(SpUtils.getString2(appContext, "user", "mobile", "")));
            // Listeners are set only here, on the nine row and button views; onViewClicked
            // dispatches on their ids.
            setClickListeners(new View[]{portraitView, nameView, btnExit, addressView, changePasswdView, mobileView, aboutView, feedbackView, updateView});
        }
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.addressView:
                navigateTo(this, DeliveryAddressManageActivity.class);
                break;
            case R.id.changePasswdView:
                navigateTo(this, AccountSafeActivity.class);
                break;
            case R.id.portraitView:
                Intent intent = new Intent(this, LocalAlbumActivity.class);
                // LocalAlbumActivity receives picture options for 600 by 600 under "entity".
                // Request code 1 is the case onActivityResult handles.
                intent.putExtra("entity", picOptionsOfSize(600, 600));
                startActivityForResult(intent, 1);
                break;
            case R.id.aboutView:
                navigateTo(this, AboutActivity.class);
                break;
            case R.id.feedbackView:
                navigateTo(this, FeedbackActivity.class);
                break;
            case R.id.updateView:
                getPresenter().loadAppInfo();
                break;
            case R.id.btnExit:
                getPresenter().logout();
                break;
            case R.id.nameView:
                navigateTo(this, EditNicknameActivity.class);
                break;
            case R.id.mobileView:
                // Changing the mobile requires the "is_set_passwd" flag in the "user" preferences.
                // When the flag is false, showPayPasswordTip runs and the return skips the
                // navigation.
                boolean isSetPasswd = SpUtils.getBoolean2(this, "user", "is_set_passwd", false);
                if (!isSetPasswd) {
                    showPayPasswordTip();
                    return;
                }
                navigateTo(this, ValidateMobileActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.check_app_version_going);
    }

    @Override
    public void showAppInfo(AppBean entity) {
        // Only status 1 counts as a new version. In that case the progress is hidden and the
        // download dialog opens on the last activity in AppContext.activityStack, if that is
        // non-null. A null entity or any other status turns the progress into the "no new version"
        // success state.
        if (null != entity && entity.status == 1/*有新版本*/) {
            hideProgress();
            Context context = AppContext.activityStack.getLast();
            if (null!= context)
                showDownloadDialog(context, entity.version, entity.info, entity.url);
        } else {
            updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.no_new_version);
        }
    }

    @Override
    public void showLoadError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showUploadProgress() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.head_upload_going));
    }

    @Override
    public void showSubmitProgress() {
        // Marks a finished portrait upload: the progress switches to success, the portrait shows
        // the local imagePath, and an ObjectEvent with a null payload is posted on the shared bus.
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.head_upload_success));
        ImageUtils.displayPortrait(this, ivPic, imagePath);
        EventBusHolder.getBus().post(new ObjectEvent(null));
    }

    @Override
    public void showUploadError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
    }

    @Override
    public void onNoteSaved(String data) {
        tvName.setText(data);
    }

    @Override
    public void onLogoutSuccess() {
        // Only opens the exit progress; showLogoutSuccess and showLogoutError close it.
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.exit_going));
    }

    @Override
    public void showLogoutSuccess() {
        hideProgress();
        logout();
    }

    @Override
    public void showLogoutError(Throwable e) {
        hideProgress();
        // The same logout() call runs on error as on success, so a failed request does not keep
        // this screen signed in.
        logout();
    }

}
