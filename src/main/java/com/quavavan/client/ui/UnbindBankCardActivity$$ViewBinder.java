/*
 * Wires UnbindBankCardActivity's toolbar and tvBindCard fields to their layout views in bind, and
 * clears both in unbind. Each lookup is required, so a layout lacking either id fails at bind with
 * the quoted field name in the error.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class UnbindBankCardActivity$$ViewBinder<T extends UnbindBankCardActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvBindCard, "field 'tvBindCard'");
    target.tvBindCard = finder.castView(view, R.id.tvBindCard, "field 'tvBindCard'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvBindCard = null;
  }
}
