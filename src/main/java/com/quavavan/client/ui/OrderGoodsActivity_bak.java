/*
 * A version of the goods screen that loads categories through CategoryPresenter. It shows one
 * pager page per category, plus an extra "全部" page at the front. The presenter drives
 * showLoadingState, showData and showNetworkError, and a retry calls loadCategories again.
 * showData hands the list to bindCategories, which builds the pager adapter and attaches the tab
 * strip.
 */
package com.quavavan.client.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.adapter.OrderGoodsPagerAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.mvp.BaseView;
import com.quavavan.client.mvp.CategoryPresenter;
import com.dalretec.android.widgets.PagerSlidingTabStrip;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

public class OrderGoodsActivity_bak extends PresenterActivity implements BaseView<List<CategoryBean>> {
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewPager)
    ViewPager vPager;
    @Bind(R.id.tipsView)
    TipsView tipsView;

    @Bind(R.id.dataView)
    View dataView;

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordergoods_bak;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.can_order_goods));
        ((CategoryPresenter) getPresenter()).onLoad();
    }

    @Override
    public void onRetry() {
        ((CategoryPresenter) getPresenter()).loadCategories();
    }

    @Override
    public void showLoadingState() {
        dataView.setVisibility(View.GONE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    public void showData(List<CategoryBean> data) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);

        bindCategories(data);
    }

    @Override
    public void showNetworkError(Throwable e) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    private void bindCategories(List<CategoryBean> data) {
        CategoryBean c = new CategoryBean();
        c.id = "nullid";
        c.name = "全部";
        // The "全部" entry is inserted into the list passed in, so the caller's list grows by one
        // and must be modifiable.
        data.add(0, c);
        // Every page is kept alive; for example, 4 categories make a list of 5 entries, and the
        // limit becomes 5.
        vPager.setOffscreenPageLimit(data.size());
        OrderGoodsPagerAdapter adapter = new OrderGoodsPagerAdapter(getSupportFragmentManager(), data);
        vPager.setAdapter(adapter);

        // The strip is attached after the pager has its adapter, then styled with the app's
        // display metrics.
        tabs.setViewPager(vPager);
        styleTabStrip(tabs, AppContext.displayMetrics);

        // The pager starts on the "全部" page at index 0.
        vPager.setCurrentItem(0);
    }
}
