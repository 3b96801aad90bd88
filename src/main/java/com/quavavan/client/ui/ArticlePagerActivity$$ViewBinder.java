/*
 * Extends the PresenterActivity binder: it binds the base fields first, then the tab strip and the
 * ViewPager. The viewPager id feeds the field vPager. unbind clears the base fields and both of
 * these.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ArticlePagerActivity$$ViewBinder<T extends com.quavavan.client.ui.ArticlePagerActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.viewPager, "field 'vPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.vPager = null;
  }
}
