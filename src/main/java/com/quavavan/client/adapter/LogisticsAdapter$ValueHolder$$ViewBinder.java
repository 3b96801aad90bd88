/*
 * Resolves the logistics row's description and time text views, its top line view and its icon
 * image from the source into the holder's fields, and sets all four to null on unbind.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class LogisticsAdapter$ValueHolder$$ViewBinder<T extends LogisticsAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    // topLine is only looked up and not cast, since the field is a plain View.
    target.topLine = (View) finder.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
  }

  @Override
  public void unbind(T target) {
    target.tvDesc = null;
    target.tvTime = null;
    target.topLine = null;
    target.ivIcon = null;
  }
}
