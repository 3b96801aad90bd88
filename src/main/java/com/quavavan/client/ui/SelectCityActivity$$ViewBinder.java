/*
 * Looks up each view SelectCityActivity needs by resource id and stores it in the matching field,
 * then clears those same fields on unbind. Every lookup uses findRequiredView, so a layout lacking
 * any of these ids makes the bind fail.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    // dataView is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.dataView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.tvDialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tvDialog, "field 'tvDialog'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity keeps no view references once unbound.
    target.recyclerView = null;
    target.tipsView = null;
    target.dataView = null;
    target.toolbar = null;
    target.sideBar = null;
    target.tvDialog = null;
  }
}
