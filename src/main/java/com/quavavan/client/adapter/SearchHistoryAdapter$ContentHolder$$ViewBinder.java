/*
 * Generated binder that sets the history row holder's single tvName field from R.id.tvName on bind
 * and nulls it on unbind. The view is required, so a layout without that id fails at bind with the
 * quoted field name.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class SearchHistoryAdapter$ContentHolder$$ViewBinder<T extends SearchHistoryAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
