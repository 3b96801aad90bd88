/*
 * Generated binder that sets the history footer's clearHistoryView from R.id.clearHistoryView on
 * bind and nulls it on unbind. The view is required, so a missing id fails binding.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class SearchHistoryAdapter$FooterHolder$$ViewBinder<T extends SearchHistoryAdapter.FooterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clearHistoryView, "field 'clearHistoryView'");
    // No cast is needed because the field is a plain View.
    target.clearHistoryView = view;
  }

  @Override public void unbind(T target) {
    target.clearHistoryView = null;
  }
}
