/*
 * Gives an activity a presenter: initData stores what createPresenter returns, getPresenter hands
 * it out, and onDestroy calls its destroy after the activity's own teardown.
 */
package com.quavavan.client.ui;

import com.quavavan.client.mvp.LifecycleCallbacks;

/**
 * Activity that creates and holds a presenter, releasing it on destroy.
 */
public abstract class IPresenterActivity<P extends LifecycleCallbacks> extends BaseActivity {

    private P presenter;

    @Override
    protected void initData() {
        presenter = (P) createPresenter();
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips destroy when initData never ran and the presenter is still null.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    protected abstract LifecycleCallbacks createPresenter();
}
