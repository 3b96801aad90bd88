/*
 * Binds the album-row holder: the view with id ivPic goes to ivCover, ivState to ivSelectState,
 * tvName to tvAlbumName, tvCount to tvPicCount and layout to itemLayout, and unbind sets all five
 * fields to null.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class LocalAlbumChooseAdapter$ViewHolder$$ViewBinder<T extends LocalAlbumChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Field names differ from the ids here, so when a view is missing or of the wrong type the
    // error text names the field, not the id it was searched by.
    target.ivCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPic, "field 'ivCover'"), R.id.ivPic, "field 'ivCover'");
    target.ivSelectState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivState, "field 'ivSelectState'"), R.id.ivState, "field 'ivSelectState'");
    target.tvAlbumName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvAlbumName'"), R.id.tvName, "field 'tvAlbumName'");
    target.tvPicCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvPicCount'"), R.id.tvCount, "field 'tvPicCount'");
    target.itemLayout = (View) finder.findRequiredView(source, R.id.layout, "field 'itemLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivCover = null;
    target.ivSelectState = null;
    target.tvAlbumName = null;
    target.tvPicCount = null;
    target.itemLayout = null;
  }
}
