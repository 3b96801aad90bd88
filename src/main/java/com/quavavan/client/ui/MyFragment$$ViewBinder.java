/*
 * Finds each of the nine views that MyFragment marks with @Bind and assigns it to the matching
 * field. On unbind it nulls every one of them. Every lookup uses findRequiredView, so if the
 * layout lacks any of these ids, binding fails instead of leaving a field null.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class MyFragment$$ViewBinder<T extends com.quavavan.client.ui.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ivPortrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.ivPortrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin'");
    // tvLogin, userInfoLayout, packageView and agentsLayout are declared as plain View, so the
    // found view is assigned directly without castView.
    target.tvLogin = view;
    view = finder.findRequiredView(source, R.id.userInfoLayout, "field 'userInfoLayout'");
    target.userInfoLayout = view;
    view = finder.findRequiredView(source, R.id.tvPendingPayCount, "field 'tvPendingPayCount'");
    // castView converts the found view to the field's declared type. The quoted field name only
    // appears in the error message.
    target.tvPendingPayCount = finder.castView(view, R.id.tvPendingPayCount, "field 'tvPendingPayCount'");
    view = finder.findRequiredView(source, R.id.tvPendingDeliverCount, "field 'tvPendingDeliverCount'");
    target.tvPendingDeliverCount = finder.castView(view, R.id.tvPendingDeliverCount, "field 'tvPendingDeliverCount'");
    view = finder.findRequiredView(source, R.id.tvPendingReceivingCount, "field 'tvPendingReceivingCount'");
    target.tvPendingReceivingCount = finder.castView(view, R.id.tvPendingReceivingCount, "field 'tvPendingReceivingCount'");
    view = finder.findRequiredView(source, R.id.packageView, "field 'packageView'");
    target.packageView = view;
    view = finder.findRequiredView(source, R.id.agentsLayout, "field 'agentsLayout'");
    target.agentsLayout = view;
  }

  /**
   * Clearing the fields drops the fragment's references to the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
    target.tvLogin = null;
    target.userInfoLayout = null;
    target.tvPendingPayCount = null;
    target.tvPendingDeliverCount = null;
    target.tvPendingReceivingCount = null;
    target.packageView = null;
    target.agentsLayout = null;
  }
}
