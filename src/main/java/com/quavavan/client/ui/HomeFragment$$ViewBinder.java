/*
 * Connects HomeFragment's view fields to views in its layout: bind looks up each id in source and
 * stores the result on the target, and unbind sets the same four fields back to null so the
 * fragment drops those views.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.handmark.pulltorefresh.library.PullToRefreshObservableRecyclerView;
import com.dalretec.android.widgets.TipsView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the field named in the message when the id is absent, so every
    // bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ptrRecyclerView, "field 'ptrRecyclerView'");
    target.ptrRecyclerView = finder.castView(view, R.id.ptrRecyclerView, "field 'ptrRecyclerView'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    // dataView is declared as a plain View, so it needs no cast.
    target.dataView = view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ptrRecyclerView = null;
    target.tipsView = null;
    target.dataView = null;
  }
}
