/*
 * Finds the required container view of SelectPackageGoodsFragment and stores it in a LinearLayout
 * field on bind, then clears that field on unbind; a layout without the container id makes the
 * bind fail.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SelectPackageGoodsFragment$$ViewBinder<T extends SelectPackageGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
