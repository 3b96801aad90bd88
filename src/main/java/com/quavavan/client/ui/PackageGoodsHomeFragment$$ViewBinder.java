/*
 * Binds the required menuLayout view of PackageGoodsHomeFragment as a LinearLayout and nulls it on
 * unbind. A missing or mistyped view fails inside the finder.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PackageGoodsHomeFragment$$ViewBinder<T extends PackageGoodsHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout'");
    target.menuLayout = finder.castView(view, R.id.menuLayout, "field 'menuLayout'");
  }

  @Override public void unbind(T target) {
    target.menuLayout = null;
  }
}
