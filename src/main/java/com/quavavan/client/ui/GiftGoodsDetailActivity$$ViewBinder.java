/*
 * Binds the required btnAdd TextView onto a GiftGoodsDetailActivity after the parent binder runs,
 * and nulls it again on unbind.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class GiftGoodsDetailActivity$$ViewBinder<T extends GiftGoodsDetailActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnAdd = null;
  }
}
