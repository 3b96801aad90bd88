/*
 * Binds the toolbar of a MesssageCenterActivity after the parent binder has handled the fields
 * from ListPresenterActivity. On unbind it clears that field. Both methods call the parent first.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class MesssageCenterActivity$$ViewBinder<T extends com.quavavan.client.ui.MesssageCenterActivity> extends com.quavavan.client.ui.ListPresenterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
