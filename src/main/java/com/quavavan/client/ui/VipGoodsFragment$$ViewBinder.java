/*
 * Binds VipGoodsFragment's goodsContainer to the required layout view with that id and clears it
 * in unbind; a layout without the id fails at bind.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class VipGoodsFragment$$ViewBinder<T extends VipGoodsFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
    target.goodsContainer = finder.castView(view, R.id.goodsContainer, "field 'goodsContainer'");
  }

  @Override public void unbind(T target) {
    target.goodsContainer = null;
  }
}
