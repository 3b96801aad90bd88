/*
 * Binds the toolbar of WithdrawCashRecordsActivity on top of what the ListPresenterActivity binder
 * sets up, and clears the toolbar again on unbind.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class WithdrawCashRecordsActivity$$ViewBinder<T extends WithdrawCashRecordsActivity> extends ListPresenterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so its fields are bound before the toolbar lookup.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no toolbar id, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}
