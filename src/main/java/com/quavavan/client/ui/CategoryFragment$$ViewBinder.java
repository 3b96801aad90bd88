/*
 * Binds the toolbar, the tips view and the recycler view of CategoryFragment by id through the
 * ButterKnife finder. It has no parent binder, so it implements ViewBinder directly. unbind sets
 * the same three fields back to null.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CategoryFragment$$ViewBinder<T extends com.quavavan.client.ui.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails when an id is missing from the layout, so all three fields are
    // non-null after bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tipsView = null;
    target.recyclerView = null;
  }
}
