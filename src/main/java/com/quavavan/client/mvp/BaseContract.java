/*
 * Pairs a view that shows and hides loading and reports errors with a presenter that has one load
 * call.
 */
package com.quavavan.client.mvp;

public class BaseContract {

    public interface View2 {

        void showLoading();

        void hideLoading();

        void showError(Throwable e);

    }

    public interface Presenter {

        void load();

    }

}
