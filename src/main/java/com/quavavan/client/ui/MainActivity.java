/*
 * Main tabbed screen built on FragmentTabHost. Tabs 3 and 4 open only for a logged-in user;
 * otherwise the login screen is started instead. Each tab change is posted on the event bus as a
 * StringEvent. MainPresenter.onLoad starts in initData, and the presenter calls back showAppInfo,
 * onPushRegistered and showUnreadCount. An intent with action "android.action.change_tab_2_vip"
 * switches to tab 2.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.AppBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent;
import com.quavavan.client.mvp.AppsContract;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.MainPresenter;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.FragmentTabHost;
import com.dalretec.android.widgets.tab.MainTabBuilder;

public class MainActivity extends PresenterActivity implements TabHost.OnTabChangeListener, AppsContract.AppsView {
    private FragmentTabHost tabHost;
    private MainTabBuilder tabManager;

    @Override
    protected LifecycleCallbacks createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    protected MainPresenter createMainPresenter() {
        return new MainPresenter(appContext, this);
    }

    @Override
    public void initData() {
        super.initData();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Fragments for the tabs are placed in R.id.realtabcontent.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        // tabManager is kept so setTabBadge can update badge counts later.
        tabManager = new MainTabBuilder(getApplicationContext(), tabHost);
        tabHost.setOnTabChangedListener(this);
        // Replaces the click handling of tab 3. Without a login the tab stays unchanged and
        // LoginActivity opens. Tab views 3 and 4 must exist, so the tab builder must create at
        // least five tabs.
        tabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    tabHost.setCurrentTab(3);
                } else {
                    navigateTo(MainActivity.this, LoginActivity.class);
                }
            }
        });
        tabHost.getTabWidget().getChildTabViewAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    tabHost.setCurrentTab(4);
                } else {
                    navigateTo(MainActivity.this, LoginActivity.class);
                }
            }
        });
        ((MainPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The isEmpty check comes first so a null action is never dereferenced; other actions
        // leave the current tab unchanged.
        if (!StringUtils.isEmpty(intent.getAction()) &&
                intent.getAction().equals("android.action.change_tab_2_vip")) {
            tabHost.setCurrentTab(2);
        }
    }


    @Override
    public void onTabChanged(String tabId) {
        // Subscribers learn the newly selected tab id from this event.
        EventBusHolder.getBus().post(new StringEvent(tabId));
    }

    @Override
    public void showAppInfo(AppBean bean) {
        // The download dialog is shown on the activity at the end of the app's activity stack,
        // which may not be this one.
        Context context = AppContext.activityStack.getLast();
        if (context != null) {
            showDownloadDialog(context, bean.version, bean.info, bean.url);
        }

    }

    @Override
    public void onPushRegistered() {
        // The user is bound only when logged in; otherwise the registration is ignored.
        if (isLogin()) {
            ((MainPresenter) getPresenter()).bindUser(AppContext.userId);
        }

    }

    @Override
    public void showUnreadCount(Integer count) {
        setCurrentTab(count);

    }

    @Override
    public void onBackPressed() {
        // Back press goes to exitOnBackPressed instead of the default finish.
        exitOnBackPressed();
    }

    public void setCurrentTab(int index) {
        tabHost.setCurrentTab(index);
    }


    public void setTabBadge(int index, int count) {
        // Badge counts are handled by the tab builder made in initData.
        tabManager.setBadgeCount(index, count);
    }


}
