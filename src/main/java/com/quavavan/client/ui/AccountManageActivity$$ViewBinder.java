/*
 * Binds the views of an AccountManageActivity's layout to its fields after the PresenterActivity
 * binder has bound the inherited ones; unbind runs in the same order, clearing inherited fields
 * first. Each lookup throws if its id is missing from the layout.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class AccountManageActivity$$ViewBinder<T extends AccountManageActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Calling super first fills the inherited fields before this class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.portraitView, "field 'portraitView'");
    // Views used only as click targets are stored without castView because their fields are plain
    // View.
    target.portraitView = view;
    view = finder.findRequiredView(source, R.id.nameView, "field 'nameView'");
    target.nameView = view;
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.mobileView, "field 'mobileView'");
    target.mobileView = view;
    view = finder.findRequiredView(source, R.id.addressView, "field 'addressView'");
    target.addressView = view;
    view = finder.findRequiredView(source, R.id.changePasswdView, "field 'changePasswdView'");
    target.changePasswdView = view;
    view = finder.findRequiredView(source, R.id.btnExit, "field 'btnExit'");
    target.btnExit = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivPic = null;
    target.tvName = null;
    target.portraitView = null;
    target.nameView = null;
    target.tvMobile = null;
    target.mobileView = null;
    target.addressView = null;
    target.changePasswdView = null;
    target.btnExit = null;
  }
}
