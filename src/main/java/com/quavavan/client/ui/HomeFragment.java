/*
 * Drives the home tab: initData sets up the toolbar, a banner and a pull-to-refresh list,
 * registers on the event bus and asks the presenter to load, and the presenter then answers
 * through the HomeView methods. Loaded data goes through showHomePage to bindAdapter, which
 * creates the adapter once and afterwards only swaps in new page data. The banner's start, resume,
 * pause and destroy follow the fragment's lifecycle. Login, logout and agent registration events
 * from the bus change the adapter's agent mode once an adapter exists.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.HomeAdapter;
import com.quavavan.client.bean.HomePageBean;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.event.BooleanEvent4;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent3;
import com.quavavan.client.event.UserEvent;
import com.quavavan.client.mvp.HomeContract;
import com.quavavan.client.mvp.HomePagePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshObservableRecyclerView;
import com.dalretec.android.widgets.BannerView;
import com.dalretec.android.widgets.TipsView;

/**
 * Home page with a banner and a pull-to-refresh list.
 */
public class HomeFragment extends IPresenterFragment<HomePagePresenter> implements HomeContract.HomeView,
        PullToRefreshBase.OnRefreshListener, TipsView.RetryListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ptrRecyclerView)
    PullToRefreshObservableRecyclerView ptrRecyclerView;
    @Bind(R.id.tipsView)
    TipsView tipsView;

    @Bind(R.id.dataView)
    View dataView;
    /**
     * Null until the first page reaches bindAdapter; the event handlers test it before use.
     */
    private HomeAdapter adapter;

    /**
     * Assigned in initData and handed to the adapter; onStart, onResume, onPause and onDestroy use
     * it with no null check, so initData has to run before them.
     */
    BannerView banner;

    /**
     * Set in onAttach; hideLoading4 relies on it being non-null.
     */
    private MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes onAttach throw ClassCastException when the host activity is not a
        // MainActivity.
        mainActivity = (MainActivity) activity;
    }

    @Override
    protected HomePagePresenter createPresenter() {
        return createPresenterInstance();
    }

    protected HomePagePresenter createPresenterInstance() {
        return new HomePagePresenter(context, this);
    }

    @Override
    public void initData() {

        setToolbarTitleRes(toolbar, R.string.app_name);
        // Paired with unregister(this) in onDestroyView. Keep both calls on the same view lifecycle.
        EventBusHolder.getBus().register(this);

        // The banner height below multiplies before dividing, because integer 3 / 5 would be 0; a
        // width of 1080 gives 3240 / 5 = 648, and 1079 gives 3237 / 5 = 647 after truncation.
        banner = new BannerView(context);
        // Banner height is 3/5 of the screen width
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppContext.screenWidth * 3 / 5));

        // Pull-down only; a pull-down reaches onRefresh, which asks the presenter to refresh, and
        // no pull-up loading is offered.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        ptrRecyclerView.setOnRefreshListener(this);
        tipsView.setOnLoadFailureListener(this);

        setClickListenersByIds(R.id.qrcodeView, R.id.messageView);

        // getPresenter() is null until IPresenterFragment.onCreate has run.
        getPresenter().onLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.qrcodeView:

                // Checked in order: a guest goes to login, a logged-in user for whom isCity007User
                // is false goes to the agents welcome page, and only the remaining users reach the
                // QR code page.
                if (!isLogin())
                    navigateTo(activity, LoginActivity.class);
                else if (!isCity007User()) {
                    navigateTo(activity, AgentsWelcomeActivity.class);
                } else {
                    navigateTo(activity, AgentsQRcodeActivity.class);
                }
                break;
            case R.id.messageView:

                navigateTo(activity, isLogin() ? MesssageCenterActivity.class : LoginActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getPresenter().refresh();
    }

    @Override
    public void onRetry() {
        getPresenter().onLoad();
    }

    @Override
    public void showLoading() {
        navigateTo(activity, TopicActivity.class);
    }

    @Override
    public void showLoadingState() {
        dataView.setVisibility(View.GONE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    @Override
    public void showData(HomePageBean data) {
        dataView.setVisibility(View.VISIBLE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        showHomePage(data);
    }

    @Override
    public void showNetworkError(Throwable throwable) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void showRetry() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
    }

    /**
     * Ends the refresh indicator before binding, so a first load and a refresh finish the same
     * way; data must be non-null because bindAdapter reads its bannerList.
     */
    public void showHomePage(HomePageBean data) {
        ptrRecyclerView.onRefreshComplete();
        bindAdapter(data);
    }

    @Override
    public void showError(Throwable throwable) {
        // Only stops the refresh indicator; tipsView and dataView keep their current state.
        ptrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void bindAdapter(HomePageBean homePageBean) {

        // The first call creates the adapter with the banner and attaches it to the list; later
        // calls reuse it with the new page. Both branches reset the banner items and notify the
        // banner.
        if (adapter == null) {
            adapter = new HomeAdapter(this, context, homePageBean, banner, isCity007User());
            ptrRecyclerView.getRefreshableView().setAdapter(adapter);
            banner.setBanners(homePageBean.bannerList);
            banner.notifyDataChanged();
        } else {
            adapter.setHomePage(homePageBean);
            banner.setBanners(homePageBean.bannerList);
            banner.notifyDataChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, which destroys the presenter in IPresenterFragment.
        banner.destroy();
        super.onDestroy();
    }

    @Override
    public void showLink(LinkBean link) {
        BrowerActivity.start(context, link);
    }

    @Override
    public void showLinkDialog(LinkBean link) {
        // Type 1 opens a goods detail page by the link's id; any other type opens the link in the
        // browser activity.
        if (link.type == 1) {
            GoodsDetailActivity.startWithId(activity, link.id);
        } else {
            BrowerActivity.start(activity, link);
        }
    }

    @Override
    public void showEmpty() {
        if (!isLogin()) {
            navigateTo(activity, LoginActivity.class);
        } else {
            navigateTo(activity, AgentsWelcomeActivity.class);//需要进入welcome页面
        }
    }

    @Override
    public void showBanner() {
        navigateTo(activity, isLogin() ? CreateGiftActivity.class : LoginActivity.class);
    }

    @Override
    public void hideContent() {
        navigateTo(activity, AgentsGateActivity.class);
    }

    @Override
    public void showContent() {
        navigateTo(activity, EnterpriseOrderActivity.class);
    }

    @Override
    public void hideLoading4() {
        mainActivity.setCurrentTab(2);
    }

    @Subscribe
    public void onLoginEvent(UserEvent event) {
        // The adapter only exists after the home page has been loaded
        if (adapter != null) {
            // Agent mode follows isCity007User as it stands when the login event arrives.
            adapter.setAgentMode(isCity007User());
        }
    }

    @Subscribe
    public void onLogoutEvent(ObjectEvent3 event) {
        if (adapter != null) {
            // Logout turns agent mode off; the event's contents are not read.
            adapter.setAgentMode(false);
        }
    }

    @Subscribe
    public void onCityAgentsRegisterEvent(BooleanEvent4 event) {
        if (adapter != null) {
            // A registration event turns agent mode on; the event's value is not read.
            adapter.setAgentMode(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the register(this) call made in initData.
        EventBusHolder.getBus().unregister(this);
        super.onDestroyView();
    }
}
