/*
 * Connects the login-password screen's views to the matching fields of ChangeLoginPasswdActivity
 * and clears them again. bind looks up each of the six views by resource id in the given source,
 * failing with the quoted field name if one is absent, and casts it to its field's type. unbind
 * nulls the same six fields so the activity stops referencing the views.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ChangeLoginPasswdActivity$$ViewBinder<T extends com.quavavan.client.ui.ChangeLoginPasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etPasswd, "field 'etPasswd'");
    target.etPasswd = finder.castView(view, R.id.etPasswd, "field 'etPasswd'");
    view = finder.findRequiredView(source, R.id.etNewPasswd, "field 'etNewPasswd'");
    target.etNewPasswd = finder.castView(view, R.id.etNewPasswd, "field 'etNewPasswd'");
    view = finder.findRequiredView(source, R.id.etNewPasswdAgain, "field 'etNewPasswdAgain'");
    target.etNewPasswdAgain = finder.castView(view, R.id.etNewPasswdAgain, "field 'etNewPasswdAgain'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    // The button field is declared as a plain View, so the found view is stored without a cast.
    target.btnSave = view;
    view = finder.findRequiredView(source, R.id.tvForgetPasswd, "field 'tvForgetPasswd'");
    target.tvForgetPasswd = finder.castView(view, R.id.tvForgetPasswd, "field 'tvForgetPasswd'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etPasswd = null;
    target.etNewPasswd = null;
    target.etNewPasswdAgain = null;
    target.btnSave = null;
    target.tvForgetPasswd = null;
  }
}
