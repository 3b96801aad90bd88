package com.quavavan.client.mvp;

import android.app.Activity;

import com.dalretec.android.net.ParamsException;

/**
 * PageStateContract
 */
public class PageStateContract {

    /**
     * PageStateView
     */
    public interface PageStateView {

        /**
         * loading
         */
        void showLoading();

        /**
         * hide loading
         */
        void hideLoading();

        /**
         * network error
         */
        void showNetworkError();

        /**
         * hide network error
         */
        void hideNetworkError();

        /**
         * error
         *
         * @param e e
         */
        void showError(Throwable e);

        /**
         * error
         *
         * @param e e
         */
        void showParamsError(ParamsException e);

        /**
         * show empty
         */
        void showEmpty();

        /**
         * show retry
         */
        void showRetry();

        /**
         * Loading and network error each have a hide method, but content, empty, retry and the
         * error states do not.
         */
        void showContent();
    }

    /**
     * PageActionListener
     */
    public interface PageActionListener {

        void attachActivity(Activity activity);

        void detachActivity(Activity activity);

        /**
         * onRetry
         */
        void onRetry();

        /**
         * onRefresh
         */
        void onRefresh();
    }
}
