/*
 * Binds the required container view of PackageGoodsFragment as a LinearLayout and nulls it on
 * unbind. A missing or mistyped view fails inside the finder.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PackageGoodsFragment$$ViewBinder<T extends PackageGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
