/*
 * Binds ValidateMobileActivity's toolbar, code field, get-code button, next button and phone
 * label, after super.bind has bound the fields PresenterActivity$$ViewBinder handles. unbind
 * likewise runs the parent's unbind first, then nulls these five fields.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ValidateMobileActivity$$ViewBinder<T extends ValidateMobileActivity>
    extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first, so the parent's fields are set before this screen's own; a view missing there
    // fails before any of these lookups.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etAuthCode, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.etAuthCode, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
    target.btnGetAuthcode = finder.castView(view, R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    // The field is typed as a plain View, so the found view is assigned without castView.
    target.btnNext = view;
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.toolbar = null;
    target.etAuthCode = null;
    target.btnGetAuthcode = null;
    target.btnNext = null;
    target.tvMobile = null;
  }
}
