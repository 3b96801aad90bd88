/*
 * Binds ValidateBankCardActivity's toolbar, name label, card-number field and next button to their
 * layout views, and nulls all four in unbind. Each lookup is required, so a missing id fails at
 * bind with the field name in the error.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.widgets.BankCardEditText;

public class ValidateBankCardActivity$$ViewBinder<T extends ValidateBankCardActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.etBankCardNum, "field 'etBankCardNum'");
    // castView returns the view typed as the field, so this layout view must be a BankCardEditText
    // or the cast fails here rather than at first use.
    target.etBankCardNum =
        finder.castView(view, R.id.etBankCardNum, "field 'etBankCardNum'");
    view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvName = null;
    target.etBankCardNum = null;
    target.btnNext = null;
  }
}
