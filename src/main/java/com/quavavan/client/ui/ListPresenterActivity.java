/*
 * Shows a paged list that a PagedListPresenter fills: retry loads the first page, pull-down
 * refreshes and pull-up loads the next page, and the presenter answers through the ListView2
 * methods. Each data callback sets the tips state or ends the refresh indicator and then goes
 * through setListData, which asks the subclass's createAdapter for an adapter on the first call
 * and afterwards hands new items to that adapter. Pull-up is only possible after the presenter
 * calls setLoadMoreEnabled(true).
 */
package com.quavavan.client.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.mvp.ListView2;
import com.quavavan.client.mvp.PagedListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshObservableRecyclerView;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

/**
 * Base activity showing a paged, pull-to-refresh list driven by a presenter.
 *
 * @param <A> list adapter type
 * @param <P> presenter type
 * @param <B> list item type
 */
public abstract class ListPresenterActivity<A extends ListAdapter<B>, P extends PagedListPresenter, B>
        extends IPresenterActivity<P> implements ListView2<B>, PullToRefreshBase.OnRefreshListener2,
        TipsView.RetryListener {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.ptrRecyclerView)
    public PullToRefreshObservableRecyclerView ptrRecyclerView;
    @Bind(R.id.tipsView)
    public TipsView tipsView;

    /**
     * Null until setListData first runs, so getAdapter returns null before then.
     */
    private A adapter;

    protected A getAdapter() {
        return adapter;
    }

    protected RecyclerView getRecyclerView() {
        return ptrRecyclerView.getRefreshableView();
    }

    protected PullToRefreshObservableRecyclerView getPtrView() {
        return ptrRecyclerView;
    }

    @Override
    protected void initData() {
        // Must come first: the parent's initData creates the presenter that onRetry and the
        // refresh callbacks use.
        super.initData();

        // Starts pull-down only until setLoadMoreEnabled(true) switches to BOTH.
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
        // e must be non-null, since its message is read for the toast.
        ptrRecyclerView.onRefreshComplete();
        showToast(e.getMessage());
    }

    @Override
    public void appendItems(List<B> items) {
        ptrRecyclerView.onRefreshComplete();
        // Takes the same setListData path as a refresh; nothing is appended here, so the adapter
        // receives exactly the list passed in.
        setListData(items);
    }

    @Override
    public void showRefreshError(Throwable e) {
        ptrRecyclerView.onRefreshComplete();
        showToast(e.getMessage());
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {

        // true gives BOTH, which lets a pull-up reach onPullUpToRefresh; false returns to
        // pull-down only.
        if (enabled)
            ptrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        else
            ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void setEmpty(final boolean empty) {

        tipsView.showState(empty ? TipsView.Mode.STATE_EMPTY_DATA : TipsView.Mode.STATE_LOAD_SUCCESS);
    }

    public void setListData(List<B> datas) {

        // The first call builds the adapter through the subclass and attaches it; later calls
        // replace its items and call notifyDataSetChanged so the whole list redraws.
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
