/*
 * Lists agent articles that a FavoritesPresenter loads, and opens each tapped article in
 * BrowerActivity. The list base class gets its adapter through createAdapter, which passes this
 * activity in as the item click listener.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.AgentsArticleAdapter;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.mvp.FavoritesPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.ListView2;

import java.util.List;

/**
 * 代理商文章列表
 */
public class AgentsArticleActivity extends ListPresenterActivity<ListAdapter<LinkBean>, FavoritesPresenter, LinkBean> implements
    BaseAdapter.ItemClickListener<LinkBean>, ListView2<LinkBean> {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override public ListAdapter createAdapter(List dataList) {
        // The raw List from the base class goes to newAdapter, which takes a List<LinkBean>, so
        // the items are expected to be LinkBean.
        return newAdapter(dataList);
    }

    @Override protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    protected FavoritesPresenter newPresenter() {
        return new FavoritesPresenter(appContext, this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_ptr_recyclerview;
    }

    public AgentsArticleAdapter newAdapter(List<LinkBean> dataList) {
        return new AgentsArticleAdapter(appContext, dataList, this);
    }

    // 文章显示
    @Override public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.agents_article));
        ((FavoritesPresenter) getPresenter()).onLoad();
    }

    // 点击文章,查看详情
    @Override public void onItemClick(View view, int position, LinkBean entity) {
        // support_collect is set to true on the tapped entity before it is handed to
        // BrowerActivity.
        entity.support_collect = true;
        BrowerActivity.start(this, entity);
    }
}
