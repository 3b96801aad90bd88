/*
 * ButterKnife binder for HomeAdapter.GoodsHolderType3: bind finds the three picture views by id,
 * casts them into ivPic1 to ivPic3, and unbind clears them. The ids repeat those of the
 * two-picture binder, so the three-picture layout reuses ivPic1 and ivPic2 and adds ivPic3.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class HomeAdapter$GoodsHolderType3$$ViewBinder<T extends com.quavavan.client.adapter.HomeAdapter.GoodsHolderType3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivPic1, "field 'ivPic1'");
        target.ivPic1 = finder.castView(view, R.id.ivPic1, "field 'ivPic1'");
    view = finder.findRequiredView(source, R.id.ivPic2, "field 'ivPic2'");
        target.ivPic2 = finder.castView(view, R.id.ivPic2, "field 'ivPic2'");
    // Required like the others, so the three-picture layout must define ivPic3 as well.
    view = finder.findRequiredView(source, R.id.ivPic3, "field 'ivPic3'");
        target.ivPic3 = finder.castView(view, R.id.ivPic3, "field 'ivPic3'");
  }

  @Override public void unbind(T target) {
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
  }
}
