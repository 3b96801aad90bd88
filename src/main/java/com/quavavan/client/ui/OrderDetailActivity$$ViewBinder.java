/*
 * Binds OrderDetailActivity's order-detail views from a layout source into its fields, and clears
 * them again in unbind. The PresenterActivity binder runs first in both methods. bind looks up
 * each view by resource id and casts it to the field's declared type. unbind sets the same fields
 * to null, so the activity no longer holds the views. Any field added to the activity with @Bind
 * needs a matching line in both methods.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavavan.client.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared higher in the class hierarchy are bound
    // before the ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every
    // one of these views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvOrderNumb, "field 'tvOrderNumb'");
    target.tvOrderNumb = finder.castView(view, R.id.tvOrderNumb, "field 'tvOrderNumb'");
    view = finder.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
    target.goodsContainer = finder.castView(view, R.id.goodsContainer, "field 'goodsContainer'");
    view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.btnService, "field 'btnService'");
    // btnService and bottomOperateLayout are declared as plain View, so the found view is assigned
    // directly without a cast.
    target.btnService = view;
    view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btnBuy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'");
    target.bottomOperateLayout = view;
    view = finder.findRequiredView(source, R.id.btnConfimReceive, "field 'btnConfimReceive'");
    target.btnConfimReceive = finder.castView(view, R.id.btnConfimReceive, "field 'btnConfimReceive'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared first, then this list clears exactly the fields that bind set, one
    // for one.
    super.unbind(target);

    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvOrderNumb = null;
    target.goodsContainer = null;
    target.tvTotalAmount = null;
    target.btnDelete = null;
    target.btnPay = null;
    target.btnService = null;
    target.btnBuy = null;
    target.btnCancel = null;
    target.bottomOperateLayout = null;
    target.btnConfimReceive = null;
    target.tvCreateTime = null;
  }
}
