/*
 * Fills the tvName and ivSelect fields of an area row holder from its row view and clears them
 * again on unbind. Both lookups are required, so a row layout missing either ID makes bind fail
 * instead of leaving a field null.
 */
package com.dalretec.android.widgets.address;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class AreaAdapter$ViewHolder$$ViewBinder<T extends com.dalretec.android.widgets.address.AreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.ivSelect = null;
  }
}
