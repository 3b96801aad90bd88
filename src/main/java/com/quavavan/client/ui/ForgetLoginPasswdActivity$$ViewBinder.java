/*
 * Binds the forgot-password screen's mobile field, send-code button, code field and next button on
 * top of the base PresenterActivity bindings. Each lookup fails with its quoted description if the
 * id is missing, and unbind clears the four fields after the base ones.
 */
package com.quavavan.client.ui;

import android.view.View;

import com.quavavan.client.R;

public class ForgetLoginPasswdActivity$$ViewBinder<T extends ForgetLoginPasswdActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base binder first so inherited fields such as the toolbar are set before this
    // screen's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etMobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.etMobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
    target.btnGetAuthcode = finder.castView(view, R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
    view = finder.findRequiredView(source, R.id.etAuthCode, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.etAuthCode, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    // btnNext is declared as a plain View, so no cast is applied.
    target.btnNext = view;
  }

  @Override public void unbind(T target) {
    // The base class clears its fields first, then this class nulls its own four.
    super.unbind(target);

    target.etMobile = null;
    target.btnGetAuthcode = null;
    target.etAuthCode = null;
    target.btnNext = null;
  }
}
