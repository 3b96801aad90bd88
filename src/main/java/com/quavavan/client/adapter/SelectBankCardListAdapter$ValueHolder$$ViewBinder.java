/*
 * Generated binder that fills the bank card row's tvBankCard from R.id.tvBankCardName, an id whose
 * name differs from the field, and ivSelect from R.id.ivSelect. Both views are required and are
 * cast; unbind nulls both fields.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class SelectBankCardListAdapter$ValueHolder$$ViewBinder<T extends SelectBankCardListAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBankCardName, "field 'tvBankCard'");
    target.tvBankCard = (TextView) finder.castView(view, R.id.tvBankCardName, "field 'tvBankCard'");
    view = finder.findRequiredView(source, R.id.ivSelect, "field 'ivSelect'");
    target.ivSelect = (ImageView) finder.castView(view, R.id.ivSelect, "field 'ivSelect'");
  }

  @Override public void unbind(T target) {
    target.tvBankCard = null;
    target.ivSelect = null;
  }
}
