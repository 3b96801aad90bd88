/*
 * Binds the four text views of a delivery address row holder (name, mobile, indicator and
 * address), finding each by id in the source and casting it to TextView, and nulls them again on
 * unbind.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class DeliveryAddressManageAdapter$ViewHolder$$ViewBinder<T extends DeliveryAddressManageAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // An id absent from the inflated row makes the lookup fail, naming the field from the
        // description string.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.tvIndicator, "field 'tvIndicator'");
        target.tvIndicator = finder.castView(view, R.id.tvIndicator, "field 'tvIndicator'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvMobile = null;
        target.tvIndicator = null;
        target.tvAddress = null;
    }
}
