package com.quavavan.client.mvp;

import java.util.List;

/**
 * PagedListPresenter passes its whole item list to appendItems, not just the new page.
 */
public interface ListView2<T> {

    void showEmptyState();

    void showItems(List<T> items);

    void showRefreshedItems(List<T> items);

    void appendItems(List<T> items);

    void showLoadError(Throwable e);

    void showLoadMoreError(Throwable e);

    void showRefreshError(Throwable e);

    void showLoading();

    void setLoadMoreEnabled(boolean enabled);

    void setRefreshing(boolean enabled);
}
