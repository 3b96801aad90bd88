/*
 * Binds the toolbar of MessageListActivity after the parent ListPresenterActivity binder has bound
 * the inherited list fields, and clears it on unbind.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class MessageListActivity$$ViewBinder<T extends com.quavavan.client.ui.MessageListActivity> extends com.quavavan.client.ui.ListPresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Inherited list fields are bound first.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
