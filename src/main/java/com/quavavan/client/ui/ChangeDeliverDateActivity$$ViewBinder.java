/*
 * Binds the toolbar, the current and new date texts and the confirm button of
 * ChangeDeliverDateActivity through the ButterKnife finder; unbind sets the same four fields to
 * null.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ChangeDeliverDateActivity$$ViewBinder<T extends com.quavavan.client.ui.ChangeDeliverDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails on any id missing from the layout, so all four fields are non-null
    // after bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvNewDate, "field 'tvNewDate'");
    target.tvNewDate = finder.castView(view, R.id.tvNewDate, "field 'tvNewDate'");
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnOK'");
    // btnOK is cast to the TextView type its field declares.
    target.btnOK = finder.castView(view, R.id.btnOK, "field 'btnOK'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvDate = null;
    target.tvNewDate = null;
    target.btnOK = null;
  }
}
