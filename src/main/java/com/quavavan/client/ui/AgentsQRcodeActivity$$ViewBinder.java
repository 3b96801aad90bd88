/*
 * Extends the PresenterActivity binder: it binds the base fields first, then binds the QR image as
 * an ImageView and the share button as a plain View. unbind clears the base fields too.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class AgentsQRcodeActivity$$ViewBinder<T extends com.quavavan.client.ui.AgentsQRcodeActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivQRCode, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.ivQRCode, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare'");
    // btnShare is declared as a plain View, so no cast is needed.
    target.btnShare = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivQRCode = null;
    target.btnShare = null;
  }
}
