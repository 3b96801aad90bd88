/*
 * ButterKnife binder for HomeAdapter.GoodsHolderType2: bind finds the two picture views and casts
 * them into ivPic1 and ivPic2, and unbind nulls both.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class HomeAdapter$GoodsHolderType2$$ViewBinder<T extends com.quavavan.client.adapter.HomeAdapter.GoodsHolderType2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Runs when the holder's constructor calls ButterKnife.bind, before pictureViews is filled, so
    // both fields are set by the time they are added to that list.
    view = finder.findRequiredView(source, R.id.ivPic1, "field 'ivPic1'");
        target.ivPic1 = finder.castView(view, R.id.ivPic1, "field 'ivPic1'");
    view = finder.findRequiredView(source, R.id.ivPic2, "field 'ivPic2'");
        target.ivPic2 = finder.castView(view, R.id.ivPic2, "field 'ivPic2'");
  }

  @Override public void unbind(T target) {
    target.ivPic1 = null;
    target.ivPic2 = null;
  }
}
