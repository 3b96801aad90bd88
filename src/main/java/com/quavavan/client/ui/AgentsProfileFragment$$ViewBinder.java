/*
 * Binds the eight view fields of AgentsProfileFragment to views looked up by id in the given
 * source, and clears them again on unbind. Each lookup uses findRequiredView, so a missing id
 * fails during bind instead of leaving a null field. The quoted text names the field in that
 * failure message. Two fields carry names that differ from their ids: tvAmountEarning comes from
 * tvTotalEarnings and spyLevelBar from agentsLevelBar.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class AgentsProfileFragment$$ViewBinder<T extends com.quavavan.client.ui.AgentsProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to the field's declared type, so an id whose view has a
   * different class fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.ivPositionLevel, "field 'ivPositionLevel'");
    target.ivPositionLevel = finder.castView(view, R.id.ivPositionLevel, "field 'ivPositionLevel'");
    view = finder.findRequiredView(source, R.id.tvNumb, "field 'tvNumb'");
    target.tvNumb = finder.castView(view, R.id.tvNumb, "field 'tvNumb'");
    view = finder.findRequiredView(source, R.id.tvTodayEarnings, "field 'tvTodayEarnings'");
    target.tvTodayEarnings = finder.castView(view, R.id.tvTodayEarnings, "field 'tvTodayEarnings'");
    // The total-earnings id feeds the field named tvAmountEarning.
    view = finder.findRequiredView(source, R.id.tvTotalEarnings, "field 'tvAmountEarning'");
    target.tvAmountEarning = finder.castView(view, R.id.tvTotalEarnings, "field 'tvAmountEarning'");
    view = finder.findRequiredView(source, R.id.agentsLevelBar, "field 'spyLevelBar'");
    target.spyLevelBar = finder.castView(view, R.id.agentsLevelBar, "field 'spyLevelBar'");
    view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
  }

  /**
   * Nulls every bound field so the target holds no view references once its views are gone.
   */
  @Override public void unbind(T target) {
    target.tvPosition = null;
    target.ivPositionLevel = null;
    target.tvNumb = null;
    target.tvTodayEarnings = null;
    target.tvAmountEarning = null;
    target.spyLevelBar = null;
    target.tvProgress = null;
    target.chart = null;
  }
}
