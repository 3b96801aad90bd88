/*
 * Binds the pager and page indicator of WelcomeActivity by id through ButterKnife. Each lookup
 * fails when its id is absent and each result is cast to the field's type, and unbind nulls both
 * fields again.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.indicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.indicator = null;
    }
}
