/*
 * Generated binder that fills the eight view fields of the search result row holder by resource id
 * and clears them on unbind. The ButterKnife.bind call in the ValueHolder constructor leads to
 * bind.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class SearchGoodsAdapter$ValueHolder$$ViewBinder<T extends SearchGoodsAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a missing id fails binding with the quoted field name. The
   * ImageView and TextView fields are cast, while zeroStockView and itemLayout stay plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = (ImageView) finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvVipPrice, "field 'tvVipPrice'");
    target.tvVipPrice = (TextView) finder.castView(view, R.id.tvVipPrice, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
    target.ivAreaTag = (ImageView) finder.castView(view, R.id.ivAreaTag, "field 'ivAreaTag'");
    view = finder.findRequiredView(source, R.id.zeroStockView, "field 'zeroStockView'");
    target.zeroStockView = view;
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = view;
  }

  /**
   * Nulls the same eight fields that bind sets, so the holder keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.ivAreaTag = null;
    target.zeroStockView = null;
    target.itemLayout = null;
  }
}
