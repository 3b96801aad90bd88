/*
 * Copies the four text views of a TradeRecordsAdapter.ValueHolder row into its fields when the
 * holder calls ButterKnife.bind; unbind sets them back to null.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class TradeRecordsAdapter$ValueHolder$$ViewBinder<T extends TradeRecordsAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the row layout lacks the id. castView
    // then converts each view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.tvMoney = null;
  }
}
