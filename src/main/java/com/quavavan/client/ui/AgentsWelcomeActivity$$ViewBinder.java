/*
 * Binds the toolbar and next button of AgentsWelcomeActivity to their views by id, failing during
 * bind if either is missing. unbind clears both fields.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class AgentsWelcomeActivity$$ViewBinder<T extends com.quavavan.client.ui.AgentsWelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btnNext = null;
  }
}
