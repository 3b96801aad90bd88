/*
 * Shows a paged list in a fragment: a PagedListPresenter, created in IPresenterFragment.onCreate,
 * is asked to load the first page on retry, refresh on pull-down and load the next page on
 * pull-up, and it answers through the ListView2 methods. Results go through setListData, which
 * creates the adapter lazily through createAdapter and afterwards replaces its items.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.mvp.ListView2;
import com.quavavan.client.mvp.PagedListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshObservableRecyclerView;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

public abstract class ListPresenterFragment<A extends ListAdapter<B>, P extends PagedListPresenter, B>
        extends IPresenterFragment<P> implements ListView2<B>, PullToRefreshBase.OnRefreshListener2,
        TipsView.RetryListener {

    @Bind(R.id.ptrRecyclerView)
    public PullToRefreshObservableRecyclerView ptrRecyclerView;
    @Bind(R.id.tipsView)
    public TipsView tipsView;

    /**
     * Null until setListData first runs or a subclass calls setAdapter.
     */
    private A adapter;

    protected A getAdapter() {
        return adapter;
    }

    /**
     * An adapter stored here is not attached to the RecyclerView: setListData then only calls
     * setItems on it, so the subclass has to attach it itself.
     */
    protected void setAdapter(A adapter) {
        this.adapter = adapter;
    }

    protected RecyclerView getRecyclerView() {
        return ptrRecyclerView.getRefreshableView();
    }

    @Override
    public void initData() {

        // Starts with pull-down only; pull-up stays off until setLoadMoreEnabled(true).
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrRecyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);
        tipsView.setOnLoadFailureListener(this);
        ptrRecyclerView.setOnRefreshListener(this);
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
    }

    @Override
    public void onRetry() {
        getPresenter().loadFirstPage();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getPresenter().refreshPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        getPresenter().loadNextPage();
    }

    @Override
    public void showLoadingState() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    @Override
    public void showItems(List<B> items) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        setListData(items);

    }

    @Override
    public void showLoadError(Throwable e) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void showLoading() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);

    }

    @Override
    public void showRefreshedItems(List<B> items) {
        ptrRecyclerView.onRefreshComplete();
        setListData(items);

    }

    @Override
    public void showLoadMoreError(Throwable e) {
        ptrRecyclerView.onRefreshComplete();
        // e must be non-null; its message is shown as a toast.
        showToast(e.getMessage());

    }

    @Override
    public void appendItems(List<B> items) {
        ptrRecyclerView.onRefreshComplete();
        // Uses the same replacing path as a refresh, so the adapter receives exactly this list.
        setListData(items);

    }

    @Override
    public void showRefreshError(Throwable e) {
        ptrRecyclerView.onRefreshComplete();
        showToast(e.getMessage());

    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // BOTH lets a pull-up reach onPullUpToRefresh; PULL_FROM_START allows only pull-down
        // refresh.
        if (enabled)
            ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        else
            ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void setEmpty(boolean empty) {
        tipsView.showState(empty ? TipsView.Mode.STATE_EMPTY_DATA : TipsView.Mode.STATE_LOAD_SUCCESS);
    }

    public void setListData(List<B> datas) {
        // First data creates and attaches the adapter; later data replaces the items and redraws
        // the whole list with notifyDataSetChanged.
        if (adapter == null) {
            adapter = createAdapter(datas);
            ptrRecyclerView.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
        }
    }

    public abstract A createAdapter(List<B> datas);
}
