/*
 * Looks up the required toolbar view for the earnings screen after the list base class binder has
 * run, casts it into the activity's toolbar field, and nulls that field on unbind.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavavan.client.R;

@SuppressWarnings({ "unchecked", "ResourceType" })
public class EarningsActivity$$ViewBinder<T extends com.quavavan.client.ui.EarningsActivity>
        extends com.quavavan.client.ui.ListPresenterActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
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
