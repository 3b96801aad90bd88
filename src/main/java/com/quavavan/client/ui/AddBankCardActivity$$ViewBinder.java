/*
 * Binds the toolbar, bank type label, card number label and next button of AddBankCardActivity's
 * layout into its fields through ButterKnife. The PresenterActivity binder runs first to fill the
 * inherited fields, and unbind clears them in the same order.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity>
        extends PresenterActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the layout,
    // so all four ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvBankType, "field 'tvBankType'");
    target.tvBankType = finder.castView(view, R.id.tvBankType, "field 'tvBankType'");
    view = finder.findRequiredView(source, R.id.tvBankCardNumber, "field 'tvBankCardNumber'");
    target.tvBankCardNumber =
        finder.castView(view, R.id.tvBankCardNumber, "field 'tvBankCardNumber'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.tvBankType = null;
    target.tvBankCardNumber = null;
    target.btnNext = null;
  }
}
