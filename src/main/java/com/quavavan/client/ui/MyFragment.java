/*
 * Drives the account tab. It shows either a login prompt or the user's name, avatar and
 * pending-order badges, and it routes taps on its rows to other screens. initData registers the
 * fragment on the Otto bus and draws the first state from isLogin(). Later bus events (login,
 * logout, nickname or avatar change, recharge, tab switch) update the same views without
 * rebuilding them. requestUserInfo fetches the user through ApiClient and throttles itself with
 * lastRequestTime and refreshInterval. showUserStats then fills the badges and stores two flags
 * through SpUtils.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent;
import com.quavavan.client.event.ObjectEvent3;
import com.quavavan.client.event.RawEvent;
import com.quavavan.client.event.StringEvent;
import com.quavavan.client.event.StringEvent2;
import com.quavavan.client.event.UserEvent;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.android.schedulers.AndroidSchedulers;

public class MyFragment extends BaseFragment {

    @Bind(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvLogin)
    View tvLogin;
    @Bind(R.id.userInfoLayout)
    View userInfoLayout;
    @Bind(R.id.tvPendingPayCount)
    TextView tvPendingPayCount;
    @Bind(R.id.tvPendingDeliverCount)
    TextView tvPendingDeliverCount;
    @Bind(R.id.tvPendingReceivingCount)
    TextView tvPendingReceivingCount;
    @Bind(R.id.packageView)
    View packageView;
    @Bind(R.id.agentsLayout)
    View agentsLayout;

    /**
     * Unix seconds of the last successful user-info response. The value -1 means none yet, so the
     * first request passes the interval check.
     */
    private long lastRequestTime = -1;
    /**
     * Measured in seconds, the same unit as TimeUtils.currentUnixSeconds.
     */
    private final int refreshInterval = 10;//刷新时间间隔

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        // Registering lets the @Subscribe methods below receive bus events; onDestroy undoes it.
        EventBusHolder.getBus().register(this);

        // When isLogin() returns false the login prompt is shown and no user info is requested.
        if (!isLogin()) {// 未登录状态显示登录
            agentsLayout.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);

            refreshAvatar();
            // The stored nickname is shown at once, and a successful requestUserInfo later
            // replaces it with the server's value. An empty value falls back to default_nickname.
            String nickname = SpUtils.getString2(context, "user", "nickname", "");
            tvName.setText(StringUtils.isEmpty(nickname) ? getString(R.string.default_nickname) : nickname);

            // The agent rows are visible only when isCity007User() is true.
            if (isCity007User()) {
                agentsLayout.setVisibility(View.VISIBLE);
            } else {
                agentsLayout.setVisibility(View.GONE);
            }

            // This call goes through the refreshInterval throttle like every other caller.
            requestUserInfo();
        }

        // Listeners are attached whichever login branch ran, so tvLogin in the logged-out state
        // reaches onViewClicked too.
        setClickListenersByIds(new int[]{
                R.id.orderView,
                R.id.pendingPaymentView,
                R.id.pendingReceivingView,
                R.id.pendingDeliverView,
                R.id.giftView,
                R.id.favoriteView,
                R.id.serviceView,
                R.id.settingView,
                R.id.tvLogin,
                R.id.ivPortrait,
                R.id.userInfoLayout,
                R.id.packageView,
                R.id.agentsGateView,
                R.id.earningView,
                R.id.withdrawCashView,
                R.id.withdrawCashRecordView,
                R.id.bankCardView
        });
    }

    @Override
    protected void onViewClicked(View v) {
        // The index given to startWithIndex becomes OrderActivity's first pager page. It must
        // therefore match the position of that class in R.array.order_class_name.
        switch (v.getId()) {
            case R.id.orderView:
                //我的订单
                OrderActivity.startWithIndex(activity, 0);
                break;
            case R.id.pendingPaymentView:
                //待付款订单
                OrderActivity.startWithIndex(activity, 1);
                break;
            case R.id.pendingDeliverView:
                //待发货订单
                OrderActivity.startWithIndex(activity, 2);
                break;
            case R.id.pendingReceivingView:
                //待收货订单
                OrderActivity.startWithIndex(activity, 3);
                break;
            case R.id.giftView:
                //礼包
                navigateTo(activity, GiftActivity.class);
                break;
            case R.id.packageView:
                //套餐单
                navigateTo(activity, PackageOrderListActivity.class);
                break;
            case R.id.favoriteView:
                //我的收藏
                navigateTo(activity, FavoriteActivity.class);
                break;
            case R.id.serviceView:
                //客服
                activity.callCustomerService();
                break;
            case R.id.settingView:
                //系统设置
                navigateTo(context, SystemSetActivity.class);
                break;
            case R.id.tvLogin:
                //登录
                navigateTo(activity, LoginActivity.class);
                break;
            // The info block and the portrait share one case and both open the settings screen.
            case R.id.userInfoLayout:
            case R.id.ivPortrait:
                //用户资料
                navigateTo(activity, SystemSetActivity.class);
                break;
            case R.id.agentsGateView:
                navigateTo(activity, AgentsGateActivity.class);
                break;
            case R.id.earningView:
                navigateTo(activity, EarningsActivity.class);
                break;
            case R.id.withdrawCashView:
                navigateTo(activity, WithdrawCashActivity.class);
                break;
            case R.id.withdrawCashRecordView:
                navigateTo(activity, WithdrawCashRecordsActivity.class);
                break;
            case R.id.bankCardView:
                navigateTo(activity, BankCardListActivity.class);
                break;
        }
    }

    @Subscribe
    public void onUpdateUserInfoEvent(ObjectEvent event) {
        // Only the portrait is reloaded here; the name changes through EditNickNameEvent.
        refreshAvatar();
    }

    @Subscribe
    public void EditNickNameEvent(StringEvent2 eve) {
        tvName.setText(eve.getValue());
    }

    @Subscribe
    public void onLoginEvent(UserEvent event) {
        // The event's user is drawn first so the screen changes at once. The server call that
        // follows may be skipped if the last response is less than refreshInterval seconds old.
        showLoggedInUser(event.getValue());
        requestUserInfo();
    }

    @Subscribe
    public void onLogoutEvent(ObjectEvent3 obj) {
        showLoggedOut();
    }

    @Subscribe
    public void onRechargeEvent(RawEvent obj) {
        // Recharges use the same throttle, so a recharge within refreshInterval seconds of the
        // last response does not refetch.
        requestUserInfo();
    }

    /**
     * Loads the head image only when isLogin() is true and activity.hasNoHead() is false.
     */
    private void refreshAvatar() {
        if (isLogin() && !activity.hasNoHead()) {
            ImageUtils.displayPortrait(context, ivPortrait, activity.getHeadUrl());
        }
    }

    private void showLoggedInUser(UserBean user) {
        tvLogin.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        // There is no else branch, unlike initData, so agentsLayout keeps its previous visibility
        // for other users, which is GONE after showLoggedOut.
        if (isCity007User()) {
            agentsLayout.setVisibility(View.VISIBLE);
        }
        tvName.setText(StringUtils.isEmpty(user.nickname) ? getString(R.string.default_nickname) : user.nickname);
        refreshAvatar();
    }

    private void showLoggedOut() {
        tvLogin.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.GONE);
        agentsLayout.setVisibility(View.GONE);
        // The default portrait is set by hand, because refreshAvatar loads nothing while logged
        // out.
        ivPortrait.setImageResource(R.drawable.ic_can_portrait);
        tvPendingDeliverCount.setVisibility(View.GONE);
        tvPendingPayCount.setVisibility(View.GONE);
        tvPendingReceivingCount.setVisibility(View.GONE);
        // Resetting to -1 lets the next login fetch at once instead of waiting out
        // refreshInterval.
        lastRequestTime = -1;
    }

    private void requestUserInfo() {
        if (isLogin()) {
            long now = TimeUtils.currentUnixSeconds();
            // For example, with the last response at 1000, a call at 1005 gives 5, which is below
            // 10, so it is skipped. A call at 1010 gives 10 and goes ahead. The time is recorded
            // only in onNext, so a failed request, or calls made while one is still pending, do
            // not hold the throttle closed.
            if (now - lastRequestTime >= refreshInterval) {
                // observeOn delivers onNext on the main thread, where the views below are updated.
                ApiClient.getInstance().getUserInfo(null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<Response<UserBean>>() {
                            @Override
                            public void onNext(Response<UserBean> response) {
                                super.onNext(response);
                                lastRequestTime = TimeUtils.currentUnixSeconds();
                                showUserStats(response.data);
                            }
                        });
            }
        }
    }

    private void showUserStats(UserBean user) {
        SpUtils.putBoolean(context, "user", "isVIP", user.isVip);
        SpUtils.putBoolean(context, "user", "is_package_user", user.ongoingPO);
        tvName.setText(StringUtils.isEmpty(user.nickname) ? getString(R.string.default_nickname ) : user.nickname);
        // Each count is written as text, but its badge shows only when the count is above zero.
        // For example, notPayCount 0 hides the pay badge and 3 shows "3". paidCount feeds the
        // pending-deliver badge and deliverCount the pending-receiving badge.
        tvPendingPayCount.setText(user.notPayCount + "");
        tvPendingDeliverCount.setText(user.paidCount + "");
        tvPendingReceivingCount.setText(user.deliverCount + "");
        tvPendingPayCount.setVisibility(user.notPayCount > 0 ? View.VISIBLE : View.GONE);
        tvPendingDeliverCount.setVisibility(user.paidCount > 0 ? View.VISIBLE : View.GONE);
        tvPendingReceivingCount.setVisibility(user.deliverCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onTabChangeEvent(StringEvent event) {
        // Only the value "myTag" triggers a refresh, and that refresh is still subject to the
        // refreshInterval throttle.
        if (event.getValue().equals("myTag")) {
            requestUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering balances the register call in initData before the fragment is torn down.
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }
}
