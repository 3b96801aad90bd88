/*
 * Binds the title, state icon and area tag of a gift row to its ValueHolder fields, and clears
 * them again.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class GiftListAdapter$ValueHolder$$ViewBinder<T extends GiftListAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivState, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.ivState, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
    // ivAreaTag is declared as a plain View, so it is assigned without castView.
    target.ivAreaTag = view;
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivState = null;
    target.ivAreaTag = null;
  }
}
