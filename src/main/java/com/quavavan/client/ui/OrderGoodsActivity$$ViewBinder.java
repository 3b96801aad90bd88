/*
 * Binds OrderGoodsActivity's toolbar from the layout source and clears it again on unbind. It
 * implements ViewBinder directly, so there is no parent binder to call.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavavan.client.R;

public class OrderGoodsActivity$$ViewBinder<T extends OrderGoodsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
