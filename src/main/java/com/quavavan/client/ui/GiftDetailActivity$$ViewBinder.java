/*
 * Binds the gift detail layout's views onto a GiftDetailActivity and clears them again on unbind.
 * Every lookup is required, so a layout without one of these ids makes bind fail instead of
 * leaving a field null. castView converts the found View to the field's declared type. btnMobile,
 * btnWx and bottomOperateLayout are stored as plain Views, with no cast.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields it handles are set before the ones below.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The string passed with each lookup names the target field and appears in the failure message
    // if the id is missing. Here the id etContent feeds the field etConent.
    view = finder.findRequiredView(source, R.id.etContent, "field 'etConent'");
    target.etConent = finder.castView(view, R.id.etContent, "field 'etConent'");
    view = finder.findRequiredView(source, R.id.btnMobile, "field 'btnMobile'");
    target.btnMobile = view;
    view = finder.findRequiredView(source, R.id.btnWx, "field 'btnWx'");
    target.btnWx = view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    target.tvTotalAmount = finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.ivEdit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.ivEdit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'");
    target.bottomOperateLayout = view;
  }

  @Override public void unbind(T target) {
    // The parent clears its own fields first; the lines below then null every field this bind set,
    // so the activity keeps no view references after unbinding.
    super.unbind(target);

    target.toolbar = null;
    target.container = null;
    target.etConent = null;
    target.btnMobile = null;
    target.btnWx = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvTotalAmount = null;
    target.ivEdit = null;
    target.bottomOperateLayout = null;
  }
}
