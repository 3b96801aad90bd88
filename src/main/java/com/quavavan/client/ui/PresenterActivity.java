/*
 * Base for presenter-driven screens that may have a toolbar, a data area and a tips view; all
 * three are nullable because the layout need not contain them. When a tips view is present,
 * initData registers this activity as its load-failure listener, and onRetry does nothing unless a
 * subclass overrides it.
 */
package com.quavavan.client.ui;

import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.mvp.BasePresenter;
import com.dalretec.android.widgets.TipsView;

public abstract class PresenterActivity<P extends BasePresenter> extends IPresenterActivity<P>
        implements TipsView.RetryListener {

    @Nullable
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Nullable
    @Bind(R.id.dataView)
    public View dataView;
    @Nullable
    @Bind(R.id.tipsView)
    public TipsView tipsView;

    @Override
    protected void initData() {
        super.initData();
        if (tipsView != null) {
            tipsView.setOnLoadFailureListener(this);
        }
    }

    @Override
    public void onRetry() {
    }
}
