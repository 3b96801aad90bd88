/*
 * ButterKnife binder for HomeAdapter.FunctionHolder: bind finds the five entry views by id and
 * assigns them straight to the holder's View fields with no cast, and unbind nulls them again.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class HomeAdapter$FunctionHolder$$ViewBinder<T extends com.quavavan.client.adapter.HomeAdapter.FunctionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a function-entry layout lacking any of these ids makes bind fail
    // with a message naming the field.
    view = finder.findRequiredView(source, R.id.giftView, "field 'giftView'");
        target.giftView = view;
    view = finder.findRequiredView(source, R.id.vipView, "field 'vipView'");
        target.vipView = view;
    view = finder.findRequiredView(source, R.id.groupOrderView, "field 'groupOrderView'");
        target.groupOrderView = view;
    view = finder.findRequiredView(source, R.id.recruitView, "field 'recruitView'");
        target.recruitView = view;
    view = finder.findRequiredView(source, R.id.agentsGateView, "field 'agentsGateView'");
        target.agentsGateView = view;
  }

  /**
   * Mirrors bind field for field, so adding a binding there means adding its null here too.
   */
  @Override public void unbind(T target) {
    target.giftView = null;
    target.vipView = null;
    target.groupOrderView = null;
    target.recruitView = null;
    target.agentsGateView = null;
  }
}
