/*
 * Binds the picture, name, description and price views of a favorite-goods row to its ViewHolder
 * fields, and clears them again; ButterKnife.bind in the holder's constructor reaches this binder.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class FavoriteGoodsAdapter$ViewHolder$$ViewBinder<T extends FavoriteGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    // tvPrice is the one view the article row lacks; a goods layout without it fails in
    // findRequiredView.
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each of the four fields that bind set.
    target.ivPic = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
  }
}
