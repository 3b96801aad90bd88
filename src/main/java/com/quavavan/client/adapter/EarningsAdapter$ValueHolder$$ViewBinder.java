/*
 * Binds the name, amount and time text views of an earnings row holder, finding each by id in the
 * source and casting it to TextView, and sets all three back to null on unbind.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class EarningsAdapter$ValueHolder$$ViewBinder<T extends EarningsAdapter.ValueHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A lookup fails, reporting the field name from the description, if an id is missing from
        // the row layout.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvAmount = null;
        target.tvTime = null;
    }
}
