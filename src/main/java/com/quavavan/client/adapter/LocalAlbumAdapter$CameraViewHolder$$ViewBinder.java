/*
 * Fills the camera holder's itemLayout field from the source's view tree through ButterKnife's
 * finder, and clears it on unbind so the holder drops the view.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class LocalAlbumAdapter$CameraViewHolder$$ViewBinder<T extends LocalAlbumAdapter.CameraViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.itemLayout = (View) finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
  }

  @Override
  public void unbind(T target) {
    target.itemLayout = null;
  }
}
