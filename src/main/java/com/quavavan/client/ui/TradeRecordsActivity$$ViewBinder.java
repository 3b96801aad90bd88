/*
 * Binds only the toolbar field of TradeRecordsActivity, cast to Toolbar, after the list parent
 * binder has bound its own fields; unbind nulls it after the parent unbinds.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class TradeRecordsActivity$$ViewBinder<T extends TradeRecordsActivity> extends ListPresenterActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.toolbar = null;
    }
}
