/*
 * Binds LogisticsActivity's order-number, list and courier text views through findRequiredView and
 * castView, after the parent PresenterActivity binder has run. unbind clears them again.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class LogisticsActivity$$ViewBinder<T extends com.quavavan.client.ui.LogisticsActivity> extends com.quavavan.client.ui.PresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Inherited PresenterActivity fields are bound by the parent first.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvOrderNumb, "field 'tvOrderNumb'");
    target.tvOrderNumb = finder.castView(view, R.id.tvOrderNumb, "field 'tvOrderNumb'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvLogisticsName, "field 'tvLogisticsName'");
    target.tvLogisticsName = finder.castView(view, R.id.tvLogisticsName, "field 'tvLogisticsName'");
    view = finder.findRequiredView(source, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber'");
    target.tvLogisticsNumber = finder.castView(view, R.id.tvLogisticsNumber, "field 'tvLogisticsNumber'");
  }

  @Override public void unbind(T target) {
    // The parent clears the inherited fields first, then the four logistics fields are nulled.
    super.unbind(target);

    target.tvOrderNumb = null;
    target.recyclerView = null;
    target.tvLogisticsName = null;
    target.tvLogisticsNumber = null;
  }
}
