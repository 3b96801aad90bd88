/*
 * Binds the toolbar, the four password rows, the three dividers, the content container and the
 * TipsView of an AccountSafeActivity's layout to its fields, and clears all ten on unbind. Only
 * the toolbar and TipsView go through castView; the others are stored as plain View. Every lookup
 * uses findRequiredView, so a layout missing any of these ids fails at bind time instead of later,
 * when AccountSafeActivity shows or hides the view.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.TipsView;

public class AccountSafeActivity$$ViewBinder<T extends AccountSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.changePasswdView, "field 'changePasswdView'");
    target.changePasswdView = view;
    view = finder.findRequiredView(source, R.id.setPayPasswdView, "field 'setPayPasswdView'");
    target.setPayPasswdView = view;
    view = finder.findRequiredView(source, R.id.changePayPasswdView, "field 'changePayPasswdView'");
    target.changePayPasswdView = view;
    view = finder.findRequiredView(source, R.id.forgetPayPasswdView, "field 'forgetPayPasswdView'");
    target.forgetPayPasswdView = view;
    // The dividers are bound because updatePasswdViews toggles them along with the rows.
    view = finder.findRequiredView(source, R.id.divide1, "field 'divide1'");
    target.divide1 = view;
    view = finder.findRequiredView(source, R.id.divide2, "field 'divide2'");
    target.divide2 = view;
    view = finder.findRequiredView(source, R.id.divide3, "field 'divide3'");
    target.divide3 = view;
    view = finder.findRequiredView(source, R.id.dataView, "field 'dataView'");
    target.dataView = view;
    view = finder.findRequiredView(source, R.id.tipsView, "field 'tipsView'");
    target.tipsView = finder.castView(view, R.id.tipsView, "field 'tipsView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.changePasswdView = null;
    target.setPayPasswdView = null;
    target.changePayPasswdView = null;
    target.forgetPayPasswdView = null;
    target.divide1 = null;
    target.divide2 = null;
    target.divide3 = null;
    target.dataView = null;
    target.tipsView = null;
  }
}
