/*
 * Connects the payment-password screen's views to ChangePayPasswdActivity and drives its
 * Save-button check. bind stores the toolbar, the three password fields and the Save button. It
 * attaches to each field a TextWatcher whose afterTextChanged calls the activity's
 * onAfterTextChanged, so every edit in any of the three fields re-evaluates Save. unbind nulls the
 * five fields.
 */
package com.quavavan.client.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class ChangePayPasswdActivity$$ViewBinder<T extends com.quavavan.client.ui.ChangePayPasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etPasswd, "field 'etPasswd' and method 'onAfterTextChanged'");
    target.etPasswd = finder.castView(view, R.id.etPasswd, "field 'etPasswd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam hands the Editable over as the CharSequence that onAfterTextChanged declares.
        // The before- and on-change callbacks stay empty because only the after-change event is
        // handled.
        target.onAfterTextChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    // Gets the same forwarding watcher as the old-password field, so either field's edits trigger
    // the check.
    view = finder.findRequiredView(source, R.id.etNewPasswd, "field 'etNewPasswd' and method 'onAfterTextChanged'");
    target.etNewPasswd = finder.castView(view, R.id.etNewPasswd, "field 'etNewPasswd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.etNewPasswdAgain, "field 'etNewPasswdAgain' and method 'onAfterTextChanged'");
    target.etNewPasswdAgain = finder.castView(view, R.id.etNewPasswdAgain, "field 'etNewPasswdAgain'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    // Save is declared as a plain View, so it is stored without a cast.
    target.btnSave = view;
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etPasswd = null;
    target.etNewPasswd = null;
    target.etNewPasswdAgain = null;
    target.btnSave = null;
  }
}
