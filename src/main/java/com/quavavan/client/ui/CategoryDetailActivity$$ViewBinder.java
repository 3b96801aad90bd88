/*
 * Binds the cart badge text and the floating cart entry of CategoryDetailActivity after the parent
 * list-activity binder has bound its views; unbind clears both fields after the parent's.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CategoryDetailActivity$$ViewBinder<T extends com.quavavan.client.ui.CategoryDetailActivity> extends com.quavavan.client.ui.ListPresenterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.cartView, "field 'cartView'");
    // cartView stays a plain View because it is only shown, hidden and clicked.
    target.cartView = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvCount = null;
    target.cartView = null;
  }
}
