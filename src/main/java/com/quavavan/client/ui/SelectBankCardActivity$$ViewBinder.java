/*
 * Binds SelectBankCardActivity's toolbar after the parent list binder has bound inherited fields,
 * failing with the quoted description if the id is missing, and nulls it on unbind.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SelectBankCardActivity$$ViewBinder<T extends com.quavavan.client.ui.SelectBankCardActivity>
        extends ListPresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.toolbar = null;
    }
}
