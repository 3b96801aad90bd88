/*
 * Binds OrderActivity's toolbar, tab strip and pager from the layout and nulls them on unbind.
 * Each lookup uses findRequiredView, so a missing id fails when binding.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class OrderActivity$$ViewBinder<T extends com.quavavan.client.ui.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The layout id is viewPager but the field is vPager; the quoted text names the field for
    // error messages.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.viewPager, "field 'vPager'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabs = null;
    target.vPager = null;
  }
}
