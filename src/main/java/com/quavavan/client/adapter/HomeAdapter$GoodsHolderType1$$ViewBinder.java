/*
 * ButterKnife binder for HomeAdapter.GoodsHolderType1, the single-picture advert row: bind
 * resolves seven views by id, casting each to its field's ImageView or TextView type, and unbind
 * clears them. castView reports a failed cast with the field name, so a layout whose view type
 * differs from the declared field fails at bind time rather than later.
 */
package com.quavavan.client.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class HomeAdapter$GoodsHolderType1$$ViewBinder<T extends com.quavavan.client.adapter.HomeAdapter.GoodsHolderType1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the one-picture advert layout must carry all seven ids.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tvMin, "field 'tvMin'");
        target.tvMin = finder.castView(view, R.id.tvMin, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.tvSecond, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tvSecond, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.countdownLayout, "field 'countdownLayout'");
        // countdownLayout is a plain View, so it is assigned without castView.
        target.countdownLayout = view;
  }

  /**
   * Leaves every field that bind set back at null.
   */
  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvTitle = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSecond = null;
    target.tvDesc = null;
    target.countdownLayout = null;
  }
}
