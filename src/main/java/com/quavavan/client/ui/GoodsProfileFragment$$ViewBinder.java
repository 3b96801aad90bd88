/*
 * Binds the goods profile fragment's eleven fields to views in its layout and nulls them again on
 * unbind. Unlike the activity binder, it implements ButterKnife.ViewBinder directly with no parent
 * binding. Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind
 * time; typed fields pass through castView, while giftView, zeroStockView, offsaleView and
 * ivAreaTag stay plain View.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.apmem.tools.layouts.FlowLayout;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class GoodsProfileFragment$$ViewBinder<T extends GoodsProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id goodViewPager differs from the field name viewPager; the id picks the view,
    // and the quoted text only names the field in error messages.
    view = finder.findRequiredView(source, R.id.goodViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.goodViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvVipPrice, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tvVipPrice, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    target.giftView = finder.findRequiredView(source, R.id.giftView, "field 'giftView'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    target.zeroStockView = finder.findRequiredView(source, R.id.zeroStockView, "field 'zeroStockView'");
    target.offsaleView = finder.findRequiredView(source, R.id.offsaleView, "field 'offsaleView'");
    target.ivAreaTag = finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
  }

  /**
   * Every field set in bind is cleared here, so the fragment no longer holds references to its old
   * views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.indicator = null;
    target.flowLayout = null;
    target.giftView = null;
    target.tvDesc = null;
    target.zeroStockView = null;
    target.offsaleView = null;
    target.ivAreaTag = null;
  }
}
