/*
 * Fills and clears the add row holder's two plain View fields, finding each id in the source with
 * the ButterKnife finder; both fields are of type View, so no cast is needed.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class BankCardListAdapter$OtherHolder$$ViewBinder<T extends BankCardListAdapter.OtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addView, "field 'addView'");
    target.addView = view;
    view = finder.findRequiredView(source, R.id.divide, "field 'divide'");
    target.divide = view;
  }

  @Override public void unbind(T target) {
    target.addView = null;
    target.divide = null;
  }
}
