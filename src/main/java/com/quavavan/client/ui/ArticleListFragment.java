/*
 * A list page of links for one category, used as a pager page. newInstance stores the category
 * under "entity", and onCreate passes it to the LinkListPresenter3. Loading waits until the page
 * is visible. initData loads only if the page is visible at that time. setUserVisibleHint loads
 * later when the page becomes visible, but only after the activity is created and while the
 * presenter has no items, so swiping back to a page does not fetch it again. Tapping a row opens
 * the link in BrowerActivity.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.adapter.ArticleListAdapter;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.CategoryBean;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.LinkListPresenter3;

import java.util.List;

public class ArticleListFragment extends ListPresenterFragment implements BaseAdapter.ItemClickListener<LinkBean> {

    /**
     * The category travels in the arguments bundle, which Android keeps across fragment
     * recreation.
     */
    public static ArticleListFragment newInstance(CategoryBean category) {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", category);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    public ArticleListAdapter createListAdapter(List<LinkBean> links) {
        return new ArticleListAdapter(context, links, this);
    }

    @Override
    public ListAdapter createAdapter(List links) {
        return createListAdapter(links);
    }

    protected LinkListPresenter3 newPresenter() {
        return new LinkListPresenter3(context, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the presenter never receives a category.
        if (getArguments() != null) {
            CategoryBean category = getArguments().getParcelable("entity");
            ((LinkListPresenter3) getPresenter()).setCategory(category);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the views exist; activityCreated holds back the load until
        // then, and initData covers that case instead.
        if (getUserVisibleHint() && activityCreated && ((LinkListPresenter3) getPresenter()).hasNoItems()) {
            ((LinkListPresenter3) getPresenter()).onLoad();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getUserVisibleHint()) {
            ((LinkListPresenter3) getPresenter()).onLoad();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    public void onItemClick(View view, int position, LinkBean link) {
        // Marks the link as able to be collected before it opens in the browser screen.
        link.support_collect = true;
        BrowerActivity.start(context, link);
    }
}
