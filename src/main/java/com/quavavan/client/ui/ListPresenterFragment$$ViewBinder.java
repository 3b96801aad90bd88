/*
 * Connects ListPresenterFragment's list and tips views to its layout: bind looks up each id in
 * source, casts it and stores it, and unbind nulls both fields so the fragment drops its view
 * references.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ListPresenterFragment$$ViewBinder<T extends ListPresenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrRecyclerView, "field 'ptrRecyclerView'");
    target.ptrRecyclerView = finder.castView(view, R.id.ptrRecyclerView, "field 'ptrRecyclerView'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
  }

  @Override
  public void unbind(T target) {
    target.ptrRecyclerView = null;
    target.tipsView = null;
  }
}
