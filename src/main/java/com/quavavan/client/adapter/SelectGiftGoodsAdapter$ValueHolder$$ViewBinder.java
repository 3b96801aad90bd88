/*
 * Copies the views of one SelectGiftGoodsAdapter.ValueHolder row into the holder's fields, and
 * clears them again. bind runs when the holder's constructor calls ButterKnife.bind, which finds
 * this class by its name; unbind undoes it.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class SelectGiftGoodsAdapter$ValueHolder$$ViewBinder<T extends SelectGiftGoodsAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: a row layout without one of these ids fails here, with the quoted
    // field name in the message, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvVipPrice, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tvVipPrice, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.ivCart, "field 'ivCart'");
    target.ivCart = finder.castView(view, R.id.ivCart, "field 'ivCart'");
    // ivAreaTag and zeroStockView are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
    target.ivAreaTag = view;
    view = finder.findRequiredView(source, R.id.zeroStockView, "field 'zeroStockView'");
    target.zeroStockView = view;
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field means the holder no longer refers to its row's views.
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.ivCart = null;
    target.ivAreaTag = null;
    target.zeroStockView = null;
    target.tvDesc = null;
  }
}
