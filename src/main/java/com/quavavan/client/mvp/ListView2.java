/*
 * Lets a paged list screen show first loads, refreshes and appended pages, each with its own error
 * call, plus the empty and load-more states.
 */
package com.quavavan.client.mvp;

import java.util.List;

public interface ListView2<T> {

    void showLoadingState();

    void showItems(List<T> items);

    void showRefreshedItems(List<T> items);

    void appendItems(List<T> items);

    void showLoadMoreError(Throwable e);

    void showRefreshError(Throwable e);

    void showLoadError(Throwable e);

    void showLoading();

    void setEmpty(boolean empty);

    void setLoadMoreEnabled(boolean enabled);
}
