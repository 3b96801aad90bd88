/*
 * Supplies the shared setup and helpers for the app's screens. onCreate runs initViews and then
 * the subclass's initData. initViews registers the activity in AppContext.activityStack, inflates
 * getLayoutId(), binds views and prepares the shared managers. onDestroy removes the registration
 * and unsubscribes everything added through addSubscription. Login state lives in AppContext and
 * the "user" preferences; loadUserInfo and the is* checks read it and logout wipes it. Events from
 * the set*Listeners helpers end in the overridable onViewClicked, onTextEdited and onCheckChanged
 * hooks, and progressHub with progressShowing track one progress dialog at a time.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.PicOptions;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent3;
import com.quavavan.client.share.ShareDialog;
import com.quavavan.client.share.ShareTask;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.dalretec.android.net.SimpleSubscriber;
import com.dalretec.android.utils.AppUtils;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.utils.PermissionUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StorageUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.DownloadNotification;
import com.dalretec.android.widgets.PagerSlidingTabStrip;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Read inside initViews before any view exists, so it must return a layout id without touching
     * views or bound fields.
     */
    protected abstract int getLayoutId();

    /**
     * Called after initViews, once bound views, appContext, subscriptions and the layout managers
     * are ready.
     */
    protected abstract void initData();

    /**
     * Root of the inflated layout, kept so setClickListenersByIds can look ids up in it.
     */
    private View contentView;
    protected Context appContext;
    protected LinearLayoutManager linearLayoutManager;
    /**
     * Two separate 2-span grid managers, because a RecyclerView layout manager can be attached to
     * only one list at a time.
     */
    protected GridLayoutManager gridLayoutManager, secondGridLayoutManager;
    public InputMethodManager inputMethodManager;
    protected ProgressHub progressHub;
    /**
     * True between showProgressWithTag and hideProgress; hideProgress checks it so the same hub is
     * not dismissed twice.
     */
    protected boolean progressShowing;
    /**
     * Created in initViews and unsubscribed in onDestroy, so addSubscription is only usable after
     * initViews has run.
     */
    private CompositeSubscription subscriptions;
    DownloadNotification downloadNotifier;
    File downloadFile;
    /**
     * Set while an update download runs, so onNoteSaved ignores further requests until completed
     * or error clears it.
     */
    boolean downloading;
    /**
     * Time of the previous back press, used by exitOnBackPressed for its two-second window.
     */
    private long lastBackPressTime;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(@Nullable Bundle saveInstance) {
        super.onCreate(saveInstance);
        // initViews must finish before initData so subclasses see bound views and ready helpers.
        initViews();
        initData();
    }

    protected void initViews() {
        // Each created activity joins the shared stack here and leaves it in onDestroy. exitApp,
        // logout and finishOrderPages finish screens by walking this stack.
        AppContext.activityStack.add(this);
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        ButterKnife.bind(this);
        subscriptions = new CompositeSubscription();
        appContext = getApplicationContext();
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        secondGridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This call clears the permanent menu key flag through reflection and shows no progress.
        showSubmitProgress();
        loadUserInfo();
        // Runs on every screen creation; without storage permission the app restarts at
        // SplashingActivity.
        checkStoragePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent records each period the activity
        // is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 加载用户登录信息
     */
    public void loadUserInfo() {
        // Prefs are read only when no token is in memory, so a token set during this run is kept.
        // Missing prefs give token "" and user id "guest".
        if (StringUtils.isEmpty(AppContext.userToken)) {
            AppContext.userToken = SpUtils.getString2(this, "user", "token", "");
            AppContext.userId = SpUtils.getString2(this, "user", "uid", "guest");
        }
    }

    /**
     * 显示列表状态提示
     *
     * @param models  模型列表
     * @param tipsView tipsView
     */
    protected void showListState(List<?> models, TipsView tipsView) {
        // Null and empty lists both show the empty-data state; one or more models show the loaded
        // state.
        if (models == null || models.size() < 1) {
            tipsView.showState(TipsView.Mode.STATE_EMPTY_DATA);
        } else {
            tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        }
    }

    /**
     * @return 是否为登录用户
     */
    public boolean isLogin() {
        return !StringUtils.isEmpty(AppContext.userToken);
    }

    /**
     * @return 是否为 City007 用户
     */
    public boolean isCity007User() {
        // Each of these flags is read from the "user" preferences with false as the default, so
        // after logout clears them every check returns false.
        return SpUtils.getBoolean2(this, "user", "isCity007", false);
    }

    /**
     * @return VIP用户
     */
    public boolean isVip() {
        return SpUtils.getBoolean2(this, "user", "isVIP", false);
    }

    /**
     * @return 套餐用户
     */
    public boolean isPackageUser() {
        return SpUtils.getBoolean2(this, "user", "is_package_user", false);
    }

    /**
     * 提示先设置支付密码
     */
    public void showPayPasswordTip() {
        // Confirming closes the dialog and opens SetPayPasswdActivity.
        Dialog dialog = DialogUtils.createCustomConfirmDialog(this, getString(R.string.tips), "使用该功能需先设置您的支付密码!\n", "设置支付密码", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                navigateTo(BaseActivity.this, SetPayPasswdActivity.class);
            }
        });
        // Not cancelable, so a back press or an outside tap cannot dismiss it; the user has to
        // pick a button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 结束订单相关页面(购物车,结算,支付,红包)
     */
    public void finishOrderPages() {
        // finish() only schedules destruction, and the entry leaves the stack later in onDestroy,
        // so the list does not change while this loop walks it.
        for (Activity act : AppContext.activityStack) {
            if (act instanceof SubmitOrderActivity ||
                    act instanceof SubmitPackageOrderActivity ||
                    act instanceof BuyPackageGoodsActivity ||
                    act instanceof CartActivity ||
                    act instanceof PayActivity ||
                    act instanceof CreateGiftActivity) {
                act.finish();
            }
        }
    }

    public void callCustomerService() {
        // Opens the call dialog with the service number taken from resources.
        callPhone(getString(R.string.service_phone));
    }

    public void callPhone(String number) {
        DialogUtils.createPhoneCallDialog(this, getString(R.string.call_service), number).show();
    }

    // region 事件绑定
    protected void setClickListenersByIds(int... ids) {
        for (int id : ids) {
            // Each id is resolved in contentView, so this only works after initViews. Every listed
            // view reports to onViewClicked, where subclasses tell them apart by the view passed
            // in.
            final View view = ButterKnife.findById(contentView, id);
            RxViewUtils.setThrottledClickListener(view, new rx.functions.Action0() {

                @Override
                public void call() {
                    onViewClicked(view);
                }
            });
        }
    }

    protected void setClickListeners(View... views) {
        for (final View view : views) {
            RxViewUtils.setThrottledClickListener(view, new rx.functions.Action0() {
                @Override
                public void call() {
                    onViewClicked(view);
                }
            });
        }
    }

    protected void setTextEditListeners(TextView... items) {
        // Uses a default debounce of 100 ms.
        setDelayedTextEditListeners(100, items);
    }

    protected void setDelayedTextEditListeners(int timeInMilliseconds, TextView... items) {
        for (TextView item : items) {
            // skip(1) drops the current text that RxBinding emits on subscribe, so only real edits
            // count. debounce waits until typing pauses for the given time: with 100 ms, edits at
            // 0, 50 and 120 ms give one call at about 220 ms. observeOn returns to the main thread
            // because debounce emits on a background scheduler. The subscription is tracked so
            // onDestroy ends it.
            addSubscription(RxTextView.textChangeEvents(item)
                    .skip(1)
                    .debounce(timeInMilliseconds, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onEvent((TextViewTextChangeEvent) o);
                        }

                        public void onEvent(TextViewTextChangeEvent event) {
                            onTextEdited(event.view());
                        }
                    }));
        }
    }

    protected void setCheckListeners(final CompoundButton... items) {
        for (final CompoundButton item : items) {
            // skip(1) drops the checked state emitted on subscribe, so onCheckChanged fires only
            // on real changes.
            RxCompoundButton.checkedChanges(item)
                    .skip(1)
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onCheckedEvent((Boolean) o);
                        }

                        public void onCheckedEvent(Boolean checked) {
                            onCheckChanged(item, checked);
                        }
                    });
        }
    }

    //region 事件处理
    protected void onViewClicked(View view) {
    }

    protected void onTextEdited(TextView textView) {
    }

    protected void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
    }
    //endregion
    //endregion


    // 通过反射关闭物理菜单键标记,使溢出菜单始终显示
    private void showSubmitProgress() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // If the platform lacks this private field, getDeclaredField throws and the catch
            // below only logs it, leaving menu behavior as it was.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setupToolbar(Toolbar toolbar, String title) {
        // The toolbar's layout must contain R.id.toolbar_title, or the setText call below throws a
        // NullPointerException.
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The built-in title is blanked so only the custom title view shows text.
        toolbar.setTitle("");
        toolbarTitle.setText(StringUtils.isEmpty(title) ? "" : title);
        // Must come before the getSupportActionBar calls, which act on the bar set here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
    }

    public void setToolbarTitleRes(Toolbar toolbar, int titleRes) {
        setToolbarTitle(toolbar, getString(titleRes));
    }

    public void setToolbarTitle(Toolbar toolbar, String title) {
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // A null or empty title becomes "", so the view is cleared instead of keeping old text.
        toolbarTitle.setText(StringUtils.isEmpty(title) ? "" : title);
    }

    public void setupToolbarRes(Toolbar toolbar, int titleRes) {
        setupToolbar(toolbar, getString(titleRes));
    }

    public void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void showSoftInputKeyboard(View view) {
        // Looked up again in case this runs before initViews has set the field.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    protected void exitOnBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses within 2000 ms exit the app. A press at 10000 ms shows the toast. A press at
        // 11500 ms (1500 later) calls exitApp, while one at 12500 ms (2500 later) shows the toast
        // again and restarts the window.
        if (now - lastBackPressTime < 2000) {
            lastBackPressTime = now;
            exitApp();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            showToast(String.format(getString(R.string.again_to_exit_current_app), getString(R.string.app_name)));
        }
    }

    public void styleTabStrip(PagerSlidingTabStrip pagerTabs, DisplayMetrics dm) {
        pagerTabs.setShouldExpand(true);
        pagerTabs.setDividerColor(0);
        pagerTabs.setUnderlineColor(getResources().getColor(R.color.item_divide_line));
        // A PX value is returned unchanged, so the underline is 1 px. DIP values scale with
        // density, so the 2 dp indicator is 6 px at density 3.0.
        pagerTabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0f, dm));
        pagerTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        pagerTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_Level_4));
        pagerTabs.setIndicatorColor(getResources().getColor(R.color.tab_indicator_color));
        pagerTabs.setSelectedTextColor(getResources().getColor(R.color.tab_text_selected_color));
        pagerTabs.setTextColor(getResources().getColor(R.color.tab_text_color));
        pagerTabs.setTabBackground(0);
        pagerTabs.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm));
    }

    public void showToast(String message) {
        try {
            // Builds the toast from R.layout.layout_toast so the message appears in its tvMessage
            // view.
            Toast toast = new Toast(getApplicationContext());
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_toast, null);
            TextView tvMessage = (TextView) ButterKnife.findById(layout, R.id.tvMessage);
            tvMessage.setText(message);
            toast.setView(layout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            toast.setGravity(17, 0, 0);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void showToastRes(int resId) {
        try {
            showToast(getString(resId));
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void navigateTo(Context context, Class<? extends Activity> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public PicOptions defaultPicOptions() {
        // Requests 1200 by 1200 pixels at a 1:1 aspect.
        return picOptionsOfSize(1200, 1200);
    }

    public PicOptions picOptionsOfSize(int picWidth, int pictHeight) {
        // Any size requested here gets a square 1:1 aspect.
        return createPicOptions(picWidth, pictHeight, 1, 1);
    }

    public PicOptions createPicOptions(int picWidth, int picHeight, int aspectX, int aspectY) {
        return new PicOptions.Builder()
                .width(picWidth)
                .height(picHeight)
                .aspectX(aspectX)
                .aspectY(aspectY)
                .create();
    }

    /**
     * 显示进度对话框
     *
     * @param state          进度状态
     * @param progressStatus 显示文本
     */
    public void showProgress(ProgressHub.State state, String progressStatus) {
        // Shows the hub under an empty fragment tag.
        showProgressWithTag(state, progressStatus, "");
    }

    /**
     * 显示进度对话框
     *
     * @param state              进度状态
     * @param progressStatusRes 显示文本资源id
     */
    public void showProgressRes(ProgressHub.State state, int progressStatusRes) {
        showProgressResWithTag(state, progressStatusRes, "");
    }

    public void showProgressResWithTag(ProgressHub.State state, int progressStatusRes, String dialogTag) {
        showProgressWithTag(state, getString(progressStatusRes), dialogTag);
    }

    public void showProgressWithTag(ProgressHub.State state, String progressStatus, String dialogTag) {
        try {
            // Any previous hub is dismissed first, so at most one is tracked at a time.
            hideProgress();
            progressShowing = true;
            progressHub = ProgressHub.newInstance(state, progressStatus);
            // Showing a dialog fragment after the activity's state is saved throws
            // IllegalStateException, which is caught and logged here.
            progressHub.show(getSupportFragmentManager(), dialogTag);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void updateProgressRes(ProgressHub.State state, int progressStatusRes) {
        updateProgress(state, getString(progressStatusRes));
    }

    public void updateProgress(ProgressHub.State state, String progressStatus) {
        // Only the most recently created hub is updated; if none was ever created this does
        // nothing.
        if (progressHub != null) {
            progressHub.updateState(state, progressStatus);
        }
    }

    /**
     * 隐藏进度对话框
     */
    public void hideProgress() {
        try {
            if (progressHub != null && progressShowing) {
                // dismissAllowingStateLoss lets the hub close even after onSaveInstanceState.
                progressHub.dismissAllowingStateLoss();
                progressShowing = false;
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void showDownloadDialog(Context context, String title, String message, final String url) {
        try {
            // The message is parsed as HTML. On confirm, if a file with the URL's file name is
            // already in the download dir, the user is offered the install choice instead of a new
            // download.
            final Dialog dialog = DialogUtils.createConfirmDialog(context, title, Html.fromHtml(message), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The file name comes only from the URL, so two URLs ending in the same name
                    // map to one file.
                    final File apkFile = new File(StorageUtils.getDownloadDir(), StringUtils.getFileName(url));
                    if (apkFile.exists() && apkFile.isFile()) {
                        showInstallDialog(apkFile, url);
                    } else {
                        onNoteSaved(url);
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers a fresh download (first listener) or installing the existing APK (second listener).
     */
    private void showInstallDialog(final File apkFile, final String url) {
        Dialog dialog = DialogUtils.
                createFullDialog(this, getString(R.string.tips), getString(R.string.app_file_is_exist),
                        getString(R.string.download_again), getString(R.string.install), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                onNoteSaved(url);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AppUtils.installApkByPath(appContext, apkFile.getAbsolutePath());
                            }
                        }
                );
        dialog.show();
    }

    private void onNoteSaved(final String url) {
        if (!downloading) {
            // Set before the task starts, and cleared only in completed and error.
            downloading = true;
            downloadFile = new File(StorageUtils.getDownloadDir(), StringUtils.getFileName(url));

            com.liulishuo.filedownloader.FileDownloader.getImpl()
                    .create(url)
                    .setPath(downloadFile.getAbsolutePath())
                    .setForceReDownload(true)
                    .setListener(new FileDownloadListener() {

                        @Override
                        protected void connected(com.liulishuo.filedownloader.BaseDownloadTask task, String etag,
                                         boolean isContinue,
                                         int soFarBytes,
                                         int totalBytes) {
                            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                            // The notification is created on connect, once the total size is
                            // known, and is labeled with the URL's file name.
                            downloadNotifier = new DownloadNotification(
                                    getApplicationContext(),
                                    StringUtils.getFileName(url),
                                    totalBytes);
                            downloadNotifier.show();
                        }

                        @Override
                        protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                            downloadNotifier.cancel();
                            downloadNotifier = null;
                            downloading = false;
                            // Reads the field, which holds the file set when this download
                            // started.
                            AppUtils.installApk(appContext, downloadFile);
                        }

                        @Override
                        protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                            if (downloadNotifier != null) {
                                // Failure is shown only if connect had already created the
                                // notification.
                                downloadNotifier.showFailure();
                            }
                            downloading = false;
                        }

                        @Override
                        protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            // An unknown size (0 or less) skips the update, avoiding a division by
                            // zero. The math is done in long: 30,000,000 of 60,000,000 bytes gives
                            // 3,000,000,000 / 60,000,000 = 50 percent, and that product would not
                            // fit in an int.
                            if (totalBytes > 0) {
                                downloadNotifier.updateProgress((int) (soFarBytes * 100L / (long) totalBytes));
                            }
                        }

                        @Override
                        protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        }
                    }).start();
        }
    }

    public void exitApp() {
        // Finishes every registered activity, this one included.
        for (Activity act : AppContext.activityStack) {
            act.finish();
        }
    }

    public void logout() {
        // Cancels all of the app's notifications, wipes the user data, and posts an ObjectEvent3
        // with an empty payload. It then finishes every screen except MainActivity.
        NotificationManagerCompat.from(this).cancelAll();
        clearUserData();
        EventBusHolder
                .getBus()
                .post(new ObjectEvent3(""));
        for (Activity act : AppContext.activityStack) {
            if (!(act instanceof MainActivity)) {
                act.finish();
            }
        }
    }

    private void clearUserData() {
        AppContext.cartBadgeCount = 0;
        AppContext.cartItems.clear();
        // The mobile number survives the wipe: it is read first, all "user" prefs are cleared,
        // then it is written back, so the token, flags and avatar go but the number stays.
        String mobile = SpUtils.getString2(appContext, "user", "mobile", "");
        SpUtils.clearPrefs(appContext, "user");
        SpUtils.putString(appContext, "user", "mobile", mobile);
        // With the token empty, isLogin returns false. The next loadUserInfo then reads the
        // cleared prefs, leaving the token "" and the user id "guest".
        AppContext.userId = "";
        AppContext.userToken = "";
    }

    public void showShareDialog(ShareBean shareBean, UMSocialService umService, SocializeListeners.SnsPostListener shareListener) {
        // A showing dialog is closed before it is replaced, so only one share dialog is held.
        if (shareDialog != null && shareDialog.isShowing()) {
            dismissShareDialog();
        }
        shareDialog = new ShareDialog(this, shareBean);
        // beforeShare closes the dialog before the share begins.
        shareDialog.setListener(new ShareTask(this, umService, shareListener) {
            @Override
            public void beforeShare() {
                dismissShareDialog();
            }
        });
        shareDialog.show();
    }

    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    protected void checkStoragePermission() {
        if (!PermissionUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so only the splash
            // screen remains.
            Intent intent = new Intent(this, SplashingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean hasNoHead() {
        // True when the "head" pref is empty or absent.
        return StringUtils.isEmpty(getHeadUrl());
    }

    /**
     * @return 用户头像地址
     */
    public String getHeadUrl() {
        return SpUtils.getString2(appContext, "user", "head", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's home (up) button hides the keyboard and closes this screen, and true marks
        // the event as handled.
        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void addSubscription(rx.Subscription subscription) {
        // Everything added here is unsubscribed together in onDestroy.
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while the window still exists. The activity then leaves the
        // shared stack, and its subscriptions end so no callback reaches a destroyed screen.
        hideKeyboard();
        AppContext.activityStack.remove(this);
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
