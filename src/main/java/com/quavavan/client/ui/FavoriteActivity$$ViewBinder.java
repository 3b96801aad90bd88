/*
 * Looks up the toolbar, tab strip and pager by id in the given source and stores each in the
 * matching field of the favorites activity. findRequiredView fails with the quoted field
 * description if any id is missing, and unbind clears the same three fields.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.viewPager, "field 'vPager'");
  }

  /**
   * Nulls the view references so the activity no longer holds on to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabs = null;
    target.vPager = null;
  }
}
