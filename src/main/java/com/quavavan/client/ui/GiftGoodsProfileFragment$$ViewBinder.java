/*
 * Binds the gift goods profile layout's views onto a GiftGoodsProfileFragment and clears them on
 * unbind. It implements ButterKnife.ViewBinder directly, so there is no parent binding to run
 * first. Every lookup is required. The picture pager is found under the id goodViewPager and
 * stored in the field viewPager. zeroStockView and ivAreaTag are kept as plain Views, with no
 * cast.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.apmem.tools.layouts.FlowLayout;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class GiftGoodsProfileFragment$$ViewBinder<T extends GiftGoodsProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.goodViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.goodViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvVipPrice, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tvVipPrice, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.zeroStockView, "field 'zeroStockView'");
    target.zeroStockView = view;
    view = finder.findRequiredView(source, R.id.ivAreaTag, "field 'ivAreaTag'");
    target.ivAreaTag = view;
  }

  @Override public void unbind(T target) {
    // Nulls each of the nine fields that bind set, so the fragment keeps no views after unbinding.
    target.viewPager = null;
    target.tvName = null;
    target.tvVipPrice = null;
    target.tvPrice = null;
    target.indicator = null;
    target.flowLayout = null;
    target.tvDesc = null;
    target.zeroStockView = null;
    target.ivAreaTag = null;
  }
}
