/*
 * Shows topic links in a JazzyViewPager. initData sets up the toolbar and the pager geometry and
 * asks TopicPresenter to load. The presenter answers through the LinkListContract.View2 callbacks,
 * which switch the inherited tipsView and dataView between loading, data, failure and empty
 * states. onRetry reloads through the same onLoad call.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.TopicAdapter;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.mvp.LinkListContract;
import com.quavavan.client.mvp.TopicPresenter;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.dalretec.android.utils.DeviceUtils;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

/**
 * 热点专题页面
 */
public class TopicActivity extends PresenterActivity<TopicPresenter> implements LinkListContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewPager)
    JazzyViewPager viewPager;

    private TopicAdapter adapter;

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.topic_title));

        // A negative margin of a quarter screen width lets the neighbouring pages show at the sides
        int margin = -(int) (0.25 * DeviceUtils.getScreenInfo(appContext).getWidth());
        viewPager.setPageMargin(margin);
        // Up to five pages on each side of the current one are kept created, so the partly visible
        // neighbours are ready while paging.
        viewPager.setOffscreenPageLimit(5);

        getPresenter().onLoad();
    }

    @Override
    public void onRetry() {
        getPresenter().onLoad();
    }

    @Override
    public void showLoadingState() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        dataView.setVisibility(View.GONE);
    }

    @Override
    public void showData(List<LinkBean> list) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        // Each call builds a new TopicAdapter over the full list and the pager, replacing any
        // previous adapter.
        adapter = new TopicAdapter(TopicActivity.this, list, viewPager);
        viewPager.setAdapter(adapter);
    }


    @Override
    public void showNetworkError(Throwable e) {
        // Only the tips state changes on error; dataView keeps the visibility it already had.
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void setEmpty(boolean empty) {
        tipsView.showState(empty ? TipsView.Mode.STATE_EMPTY_DATA : TipsView.Mode.STATE_LOAD_SUCCESS);
    }

}
