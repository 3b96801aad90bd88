/*
 * Fills and clears the four view fields of BankCardListAdapter.ValueHolder: bind finds each id in
 * the source with the ButterKnife finder and casts it to the field's text or image type, and
 * unbind sets them all to null.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class BankCardListAdapter$ValueHolder$$ViewBinder<T extends BankCardListAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A card layout missing any of these ids fails here, while the holder is being built.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBankCardName, "field 'tvBankCardName'");
    target.tvBankCardName = finder.castView(view, R.id.tvBankCardName, "field 'tvBankCardName'");
    view = finder.findRequiredView(source, R.id.tvBankType, "field 'tvBankType'");
    target.tvBankType = finder.castView(view, R.id.tvBankType, "field 'tvBankType'");
    view = finder.findRequiredView(source, R.id.tvBankCardNumber, "field 'tvBankCardNumber'");
    target.tvBankCardNumber = finder.castView(view, R.id.tvBankCardNumber, "field 'tvBankCardNumber'");
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
  }

  @Override public void unbind(T target) {
    target.tvBankCardName = null;
    target.tvBankType = null;
    target.tvBankCardNumber = null;
    target.ivPic = null;
  }
}
