package com.quavavan.client.mvp;

/**
 * Base view for screens that load a single value of type T.
 */
public interface BaseView<T> {
    /**
     * Show loading state while data are coming.
     */
    void showLoadingState();

    /**
     * Data ready, show data to client.
     *
     * @param data result
     */
    void showData(T data);

    /**
     * Request failed, show errors.
     *
     * @param e throwable
     */
    void showNetworkError(Throwable e);
}
