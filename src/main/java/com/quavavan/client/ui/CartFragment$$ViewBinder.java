/*
 * Looks up each of the cart screen's views by id through the ButterKnife finder and stores it in
 * the matching CartFragment field. The parent list binder runs first, so its fields are bound
 * before these. unbind clears the same six fields after the parent binder has cleared its own.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CartFragment$$ViewBinder<T extends com.quavavan.client.ui.CartFragment> extends com.quavavan.client.ui.ListPresenterFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first. findRequiredView fails on any id missing from the layout, so every
    // field set below is non-null once bind returns.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivAllSelect, "field 'ivAllSelect'");
    target.ivAllSelect = finder.castView(view, R.id.ivAllSelect, "field 'ivAllSelect'");
    view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'");
    // bottomOperateLayout and emptyLayout are plain View fields, so no cast is needed; the
    // fragment only toggles their visibility.
    target.bottomOperateLayout = view;
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clears each reference so the fragment holds no views once its view hierarchy is gone.
    target.ivAllSelect = null;
    target.tvTotalAmount = null;
    target.bottomOperateLayout = null;
    target.emptyLayout = null;
    target.btnNext = null;
    target.toolbar = null;
  }
}
