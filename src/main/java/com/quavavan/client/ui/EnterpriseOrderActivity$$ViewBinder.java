/*
 * Binds the toolbar of the enterprise order screen after the web view base binder has run, and
 * clears it after the parent unbind.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavavan.client.R;

@SuppressWarnings({ "unchecked", "ResourceType" })
public class EnterpriseOrderActivity$$ViewBinder<T extends com.quavavan.client.ui.EnterpriseOrderActivity>
        extends com.quavavan.client.ui.WebviewActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The parent binder runs first, so the web view base class fields are set before the toolbar
    // is looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The id comes from com.quavavan.client.R, the same class the activity names in full.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
