/*
 * Shows the signed-in user's coupons in a three-tab pager under a tab strip. initData sends a
 * signed-out user to the login screen and closes this one; otherwise it sets the toolbar and
 * builds the pager. Here showSubmitProgress only builds the pager and the tabs; it does no
 * submitting.
 */
package com.quavavan.client.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.GiftPagerAdapter;
import com.dalretec.android.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;

    @Bind(R.id.viewPager)
    ViewPager vPager;

    private GiftPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    public void initData() {
        // When isLogin() returns false, the activity opens LoginActivity and closes, so the
        // pager is never built.
        if(!isLogin()){
            navigateTo(this, LoginActivity.class);
            finish();
        }else{
            setupToolbarRes(toolbar, R.string.my_coupon);
            showSubmitProgress();
        }
    }

    /**
     * Left empty; this screen registers no click listeners of its own.
     */
    @Override
    protected void onViewClicked(View view) {

    }

    private void showSubmitProgress() {

        //初始化ViewPager
        List<String> list = new ArrayList<>();
        // Fixed tab titles, in the order the pager adapter receives them.
        list.add("未使用");
        list.add("未领取");
        list.add("已领取");

        // The limit equals the three pages, so no tab fragment is destroyed when the user switches
        // tabs.
        vPager.setOffscreenPageLimit(list.size());
        pagerAdapter = new GiftPagerAdapter(getSupportFragmentManager(), list);
        vPager.setAdapter(pagerAdapter);
        //初始化导航标签
        tabs.setViewPager(vPager);

        // Styling uses the app-wide display metrics held in AppContext.
        styleTabStrip(tabs, AppContext.displayMetrics);
    }
}
