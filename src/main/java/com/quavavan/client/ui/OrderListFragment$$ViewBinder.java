/*
 * Binds OrderListFragment's empty-state view once the parent binder has bound its own views,
 * failing when orderEmptyLayout is missing; unbind clears that field after the parent clears its
 * fields.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> extends ListPresenterFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.orderEmptyLayout, "field 'emptyView'");
        target.emptyView = view;
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.emptyView = null;
    }
}
