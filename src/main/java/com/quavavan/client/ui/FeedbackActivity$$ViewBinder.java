/*
 * Binds the feedback screen's toolbar, text box and post button from the source by id, failing
 * with the quoted description if one is missing. unbind clears all three fields.
 */
package com.quavavan.client.ui;

import android.view.View;

import com.quavavan.client.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.btnPost, "field 'btnPost'");
    // No cast is needed here because the field is declared as a plain View.
    target.btnPost = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etContent = null;
    target.btnPost = null;
  }
}
