/*
 * Binds the nickname screen's toolbar, name field, clear icon and save button directly. It
 * implements ViewBinder itself instead of extending a parent binder, so bind and unbind touch only
 * these four fields. Every view is required, and btnSave is kept as a plain View.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quavavan.client.R;

@SuppressWarnings({ "unchecked", "ResourceType" })
public class EditNicknameActivity$$ViewBinder<T extends com.quavavan.client.ui.EditNicknameActivity>
         implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = view;
  }

  @Override public void unbind(T target) {
    // With no parent binder to call, clearing these four fields is all unbind does.
    target.toolbar = null;
    target.etName = null;
    target.ivDelete = null;
    target.btnSave = null;
  }
}
