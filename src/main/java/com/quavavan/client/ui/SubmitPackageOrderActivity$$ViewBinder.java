/*
 * Binds the views of SubmitPackageOrderActivity's layout to its fields, after the parent binder
 * has bound the inherited ones, and clears them again on unbind. findRequiredView fails with the
 * given field description if an id is missing from the layout, and castView converts a found view
 * to the field's declared type.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SubmitPackageOrderActivity$$ViewBinder<T extends SubmitPackageOrderActivity> extends PresenterActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first so the fields declared on PresenterActivity are bound before the
        // ones of this subclass.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        // addressLayout and emptyAddressLayout are declared as plain View, so the found view is
        // assigned directly without a castView step.
        target.addressLayout = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
        target.emptyAddressLayout = finder.findRequiredView(source, R.id.emptyAddressLayout, "field 'emptyAddressLayout'");
        view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
        target.goodsContainer = finder.castView(view, R.id.goodsContainer, "field 'goodsContainer'");
        view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    }

    @Override public void unbind(T target) {
        // Mirrors bind: the parent clears its own fields first, then every field assigned in bind
        // is reset to null so the activity stops holding its views.
        super.unbind(target);

        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.addressLayout = null;
        target.emptyAddressLayout = null;
        target.tvDuration = null;
        target.goodsContainer = null;
        target.tvTotalAmount = null;
        target.btnNext = null;
    }
}
