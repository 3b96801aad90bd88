/*
 * Adds the tab strip, pager, tips view and data view of SelectGiftGoodsActivity to the presenter
 * activity's binding, binding the parent's fields first and clearing them first on unbind. Each
 * lookup is required, so a layout lacking any of these ids makes the bind fail.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SelectGiftGoodsActivity$$ViewBinder<T extends SelectGiftGoodsActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'vPager'");
    // The viewPager id fills the field named vPager.
    target.vPager = finder.castView(view, R.id.viewPager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    // dataView is a plain View, so it is assigned without a cast.
    target.dataView = view;
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tabs = null;
    target.vPager = null;
    target.tipsView = null;
    target.dataView = null;
  }
}
