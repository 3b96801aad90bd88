/*
 * Assigns the member row's circular portrait and its name, earnings, duration and level text views
 * from the source to the holder's fields by id, and sets all five back to null on unbind so the
 * holder releases them.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberAdapter$ValueHolder$$ViewBinder<T extends MemberAdapter.ValueHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails if the id is missing, and castView fails if the found view is not the
    // declared type, naming the field in the error.
    target.ivPortrait = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPortrait, "field 'ivPortrait'"), R.id.ivPortrait, "field 'ivPortrait'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvEarnings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEarnings, "field 'tvEarnings'"), R.id.tvEarnings, "field 'tvEarnings'");
    target.tvDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'"), R.id.tvDuration, "field 'tvDuration'");
    target.tvLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'"), R.id.tvLevel, "field 'tvLevel'");
  }

  @Override
  public void unbind(T target) {
    target.ivPortrait = null;
    target.tvName = null;
    target.tvEarnings = null;
    target.tvDuration = null;
    target.tvLevel = null;
  }
}
