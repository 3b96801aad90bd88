/*
 * Binds SetPayPasswdActivity's views on top of what PresenterActivity's binder binds. It attaches
 * a text watcher to each of the four input fields, and each watcher forwards the edited text to
 * the target's onAfterTextChanged. unbind runs the parent's unbind first and then nulls every
 * field that bind set.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SetPayPasswdActivity$$ViewBinder<T extends SetPayPasswdActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs before the subclass fields are set.
    super.bind(finder, target, source);

    // view is reused for each input field because it is needed twice: once for the field cast and
    // once to attach that field's watcher.
    View view;
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.etIdcode, "field 'etIdcode' and method 'onAfterTextChanged'");
    target.etIdcode = (EditText) finder.castView(view, R.id.etIdcode, "field 'etIdcode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        // castParam converts the Editable to the handler's CharSequence parameter. The same
        // forwarding is repeated for etAuthCode, etPasswd and etPasswdAgain, so an edit in any of
        // the four fields re-checks the next button.
        target.onAfterTextChanged((CharSequence) finder.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    // tvMobile and btnGetAuthcode get no listeners here; the activity registers the button clicks
    // itself by id.
    target.tvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'"), R.id.tvMobile, "field 'tvMobile'");
    target.btnGetAuthcode = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnGetAuthcode, "field 'btnGetAuthcode'"), R.id.btnGetAuthcode, "field 'btnGetAuthcode'");
    view = (View) finder.findRequiredView(source, R.id.etAuthCode, "field 'etAuthCode' and method 'onAfterTextChanged'");
    target.etAuthCode = (EditText) finder.castView(view, R.id.etAuthCode, "field 'etAuthCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged((CharSequence) finder.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etPasswd, "field 'etPasswd' and method 'onAfterTextChanged'");
    target.etPasswd = (EditText) finder.castView(view, R.id.etPasswd, "field 'etPasswd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged((CharSequence) finder.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.etPasswdAgain, "field 'etPasswdAgain' and method 'onAfterTextChanged'");
    target.etPasswdAgain = (EditText) finder.castView(view, R.id.etPasswdAgain, "field 'etPasswdAgain'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.onAfterTextChanged((CharSequence) finder.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0));
      }
    });
    // btnNext is declared as a plain View, so it is stored without castView.
    target.btnNext = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
  }

  /**
   * Parent fields are cleared first, then the eight fields bound by this class.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.etIdcode = null;
    target.tvMobile = null;
    target.btnGetAuthcode = null;
    target.etAuthCode = null;
    target.etPasswd = null;
    target.etPasswdAgain = null;
    target.btnNext = null;
  }
}
