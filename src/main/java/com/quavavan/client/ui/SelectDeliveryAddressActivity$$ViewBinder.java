/*
 * Binds the toolbar and add button of SelectDeliveryAddressActivity after the parent binder has
 * bound the list views, and on unbind clears them after the parent clears its own.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SelectDeliveryAddressActivity$$ViewBinder<T extends SelectDeliveryAddressActivity> extends ListPresenterActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    // btnAdd is held as a plain View, so no cast is needed.
    target.btnAdd = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.toolbar = null;
    target.btnAdd = null;
  }
}
