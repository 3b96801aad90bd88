/*
 * Binds the goods fragment's views: each field is looked up by resource id in the given source,
 * cast to the field's declared type and stored on the target, and unbind clears those same
 * references.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.apmem.tools.layouts.FlowLayout;

import uk.co.senab.photoview.scrollerproxy.HackyViewPager;

public class PackageGoodsProfileFragment$$ViewBinder<T extends PackageGoodsProfileFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is the text ButterKnife reports if the id cannot be found
        // in the source.
        view = finder.findRequiredView(source, R.id.goodViewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.goodViewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tvDesc, "field 'tvDesc'");
        // The field is a plain View, so the found view is stored directly without a cast.
        view = finder.findRequiredView(source, R.id.zeroStockView, "field 'zeroStockView'");
        target.zeroStockView = view;
    }

    /**
     * Clears every reference set in bind so the target stops holding views it no longer shows.
     */
    @Override public void unbind(T target) {
        target.viewPager = null;
        target.tvName = null;
        target.tvPrice = null;
        target.indicator = null;
        target.flowLayout = null;
        target.tvDesc = null;
        target.zeroStockView = null;
    }
}
