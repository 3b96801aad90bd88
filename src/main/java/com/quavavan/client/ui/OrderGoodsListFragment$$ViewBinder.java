/*
 * Binds OrderGoodsListFragment's cart count badge after the ListPresenterFragment binder has bound
 * its list fields. unbind clears the badge after the parent's unbind.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.quavavan.client.R;

public class OrderGoodsListFragment$$ViewBinder<T extends OrderGoodsListFragment> extends ListPresenterFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCount = null;
  }
}
