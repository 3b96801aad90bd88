/*
 * Binds the three views shared by presenter screens (toolbar, dataView and tipsView) with
 * findOptionalView, so a layout without any of them leaves that field null instead of failing.
 * castView still checks the type of a view that is present. Subclass binders such as PayActivity's
 * call this bind and unbind first.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.TipsView;

public class PresenterActivity$$ViewBinder<T extends PresenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((PresenterActivity) target).toolbar = (Toolbar) finder.castView((View) finder.findOptionalView(source, R.id.toolbar, null), R.id.toolbar, "field 'toolbar'");
        ((PresenterActivity) target).dataView = (View) finder.findOptionalView(source, R.id.dataView, null);
        ((PresenterActivity) target).tipsView = (TipsView) finder.castView((View) finder.findOptionalView(source, R.id.tipsView, null), R.id.tipsView, "field 'tipsView'");
    }

    @Override public void unbind(T target) {
        ((PresenterActivity) target).toolbar = null;
        ((PresenterActivity) target).dataView = null;
        ((PresenterActivity) target).tipsView = null;
    }
}
