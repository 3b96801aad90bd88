/*
 * Binds OrderGoodsActivity_bak's tab strip, pager, tips view and data view after the
 * PresenterActivity binder has run. unbind clears the same fields after the parent's unbind.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavavan.client.R;

public class OrderGoodsActivity_bak$$ViewBinder<T extends OrderGoodsActivity_bak> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The view id is viewPager while the field is vPager; the quoted description names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.viewPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    // dataView is a plain View, so it is assigned without a cast.
    target.dataView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.vPager = null;
    target.tipsView = null;
    target.dataView = null;
  }
}
