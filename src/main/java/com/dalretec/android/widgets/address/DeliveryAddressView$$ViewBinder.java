/*
 * Connects the address picker's view fields to the views in its inflated layout and attaches its
 * close handler, then clears those fields again on unbind. bind looks up each required id in
 * source, casts the typed ones and assigns them straight to the target's package-private fields;
 * unbind nulls the same six fields.
 */
package com.dalretec.android.widgets.address;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavavan.client.R;
import com.dalretec.android.widgets.PagerSlidingTabStrip;

public class DeliveryAddressView$$ViewBinder<T extends DeliveryAddressView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
        target.bgView = view;
        view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onCancle'");
        target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
        // The debouncing base class filters out rapid repeat clicks, so onCancle runs once per tap
        // even when the user taps several times in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCancle();
            }
        });
        view = finder.findRequiredView(source, R.id.dataLayout, "field 'dataView'");
        target.dataView = view;
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'vPager'");
        target.vPager = finder.castView(view, R.id.viewPager, "field 'vPager'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    /**
     * Only the field references are cleared here; the click listener set in bind stays attached to
     * the view.
     */
    @Override public void unbind(T target) {
        target.bgView = null;
        target.ivCancel = null;
        target.dataView = null;
        target.tabs = null;
        target.vPager = null;
        target.tvTitle = null;
    }
}
