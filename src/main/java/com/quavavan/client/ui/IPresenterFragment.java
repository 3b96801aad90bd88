/*
 * Gives a fragment a presenter: onCreate stores what createPresenter returns, so getPresenter() is
 * null before onCreate, and onDestroy calls the presenter's destroy after the fragment's own
 * teardown.
 */
package com.quavavan.client.ui;

import android.os.Bundle;

import com.quavavan.client.mvp.LifecycleCallbacks;

/**
 * Fragment that creates and holds a presenter, releasing it on destroy.
 */
public abstract class IPresenterFragment<P extends LifecycleCallbacks> extends BaseFragment {

    private P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
    }

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers a destroy with no presenter, such as when createPresenter returned null.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    protected abstract LifecycleCallbacks createPresenter();
}
