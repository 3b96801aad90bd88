/*
 * Copies the views of activity_submit_order into the SubmitOrderActivity fields and clears them
 * again. bind looks up each id with findRequiredView, which fails with the quoted field name when
 * the view is missing, and castView then converts it to the field's type. unbind must mirror bind,
 * nulling each field after the inherited ones are cleared, so the activity holds no views once
 * unbound.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

/**
 * Binding for SubmitOrderActivity. super.bind binds the PresenterActivity fields first; every id
 * here must exist in activity_submit_order.
 */
public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> extends PresenterActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // One local is reused across lookups; each pair of lines finds a view and then casts it.
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        // The two address blocks are plain Views, so they are stored without castView;
        // showDeliveryAddress toggles between them.
        target.addressLayout = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
        target.emptyAddressLayout = finder.findRequiredView(source, R.id.emptyAddressLayout, "field 'emptyAddressLayout'");
        // goodsContainer must be a LinearLayout, because showGoods adds one inflated row per cart
        // item to it.
        view = finder.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
        target.goodsContainer = finder.castView(view, R.id.goodsContainer, "field 'goodsContainer'");
        view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    }

    @Override public void unbind(T target) {
        // The inherited fields are cleared first, in the same order as bind.
        super.unbind(target);

        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.addressLayout = null;
        target.emptyAddressLayout = null;
        target.goodsContainer = null;
        target.tvTotalAmount = null;
        target.btnNext = null;
    }
}
