/*
 * Binds LoginActivity's view fields from its layout and clears them again on unbind. Each field is
 * looked up with findRequiredView, which fails naming the field if the id is missing from the
 * layout. castView converts the found view to the field's declared type, and the inherited
 * PresenterActivity fields are bound first by the parent binder.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class LoginActivity$$ViewBinder<T extends com.quavavan.client.ui.LoginActivity> extends com.quavavan.client.ui.PresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields declared on PresenterActivity are set before
    // this class's own fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etAccount, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.etAccount, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.etPasswd, "field 'etPasswd'");
    target.etPasswd = finder.castView(view, R.id.etPasswd, "field 'etPasswd'");
    view = finder.findRequiredView(source, R.id.ivShowPasswd, "field 'ivShowPasswd'");
    target.ivShowPasswd = finder.castView(view, R.id.ivShowPasswd, "field 'ivShowPasswd'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    // No castView here because btnLogin is declared as a plain View; topDivide below is assigned
    // the same way.
    target.btnLogin = view;
    view = finder.findRequiredView(source, R.id.topDivide, "field 'topDivide'");
    target.topDivide = view;
    view = finder.findRequiredView(source, R.id.tvForgetPasswd, "field 'tvForgetPasswd'");
    target.tvForgetPasswd = finder.castView(view, R.id.tvForgetPasswd, "field 'tvForgetPasswd'");
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
  }

  @Override public void unbind(T target) {
    // The parent binder clears the inherited fields, then each LoginActivity field is set to null
    // so the views are no longer held after unbind.
    super.unbind(target);

    target.toolbar = null;
    target.etAccount = null;
    target.etPasswd = null;
    target.ivShowPasswd = null;
    target.btnLogin = null;
    target.topDivide = null;
    target.tvForgetPasswd = null;
    target.tvRegister = null;
  }
}
