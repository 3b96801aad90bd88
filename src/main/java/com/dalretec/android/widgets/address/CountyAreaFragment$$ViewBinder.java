/*
 * Binds the recyclerView and tipsView fields of a county page from its root view and sets them to
 * null on unbind. Both IDs are required, so bind fails when the layout lacks either one instead of
 * leaving a field unset.
 */
package com.dalretec.android.widgets.address;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class CountyAreaFragment$$ViewBinder<T extends com.dalretec.android.widgets.address.CountyAreaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tipsView = null;
  }
}
