/*
 * Binds three views onto the address-management activity: the toolbar, the bottom operation bar
 * and the add button. The list base class binder runs first, and unbind clears the same three
 * fields.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavavan.client.R;

@SuppressWarnings({ "unchecked", "ResourceType" })
public class DeliveryAddressManageActivity$$ViewBinder<T extends com.quavavan.client.ui.DeliveryAddressManageActivity>
        extends com.quavavan.client.ui.ListPresenterActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields declared in the list base class are bound before
    // this screen's own views are looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'");
    // The bottom bar is stored as a plain View, so no cast is needed here.
    target.bottomOperateLayout = view;
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.bottomOperateLayout = null;
    target.btnAdd = null;
  }
}
