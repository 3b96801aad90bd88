/*
 * Binds the intro screen's toolbar: it is found by id in the source, cast and stored on the
 * target, and unbind clears the field again.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PackageIntroActivity$$ViewBinder<T extends PackageIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    /**
     * Clears the reference set in bind.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
    }
}
