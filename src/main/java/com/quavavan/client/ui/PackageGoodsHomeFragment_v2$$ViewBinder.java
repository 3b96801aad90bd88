/*
 * Binds the required goodsContainer view of PackageGoodsHomeFragment_v2 as a LinearLayout and
 * nulls it on unbind. A missing or mistyped view fails inside the finder.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PackageGoodsHomeFragment_v2$$ViewBinder<T extends PackageGoodsHomeFragment_v2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
    target.goodsContainer = finder.castView(view, R.id.goodsContainer, "field 'goodsContainer'");
  }

  @Override public void unbind(T target) {
    target.goodsContainer = null;
  }
}
