/*
 * Looks up the four photo-cell views in the given source and assigns them to the holder's fields,
 * then sets those same fields back to null on unbind so the holder no longer keeps the views.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class LocalAlbumAdapter$PhotoViewHolder$$ViewBinder<T extends LocalAlbumAdapter.PhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, and castView then checks that the view is an
    // ImageView; the field name appears in either error.
    target.ivPic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'"), R.id.ivPic, "field 'ivPic'");
    target.ivToggle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivToggle, "field 'ivToggle'"), R.id.ivToggle, "field 'ivToggle'");
    target.ivState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivState, "field 'ivState'"), R.id.ivState, "field 'ivState'");
    target.itemLayout = (View) finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivPic = null;
    target.ivToggle = null;
    target.ivState = null;
    target.itemLayout = null;
  }
}
