/*
 * Binds CartActivity's cart views by resource id on top of the views the ListPresenterActivity
 * binder binds, and clears them on unbind. bind runs the parent binder first, then looks up six
 * views in source; findRequiredView fails with the quoted field description when an id is missing
 * from the layout.
 */
package com.quavavan.client.ui;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CartActivity$$ViewBinder<T extends CartActivity> extends ListPresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        
        target.ivAllSelect = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ivAllSelect, "field 'ivAllSelect'"), R.id.ivAllSelect, "field 'ivAllSelect'");
        target.tvTotalAmount = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'"), R.id.tvTotalAmount, "field 'tvTotalAmount'");
        // bottomOperateLayout and emptyLayout are declared as plain View, so they skip the
        // castView step.
        target.bottomOperateLayout = (android.view.View) finder.findRequiredView(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'");
        target.emptyLayout = (android.view.View) finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.btnNext = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'");
        target.toolbar = (android.support.v7.widget.Toolbar) finder.castView((android.view.View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // The parent fields are cleared first, then these six, so the activity keeps no references
        // to its views after unbind.
        target.ivAllSelect = null;
        target.tvTotalAmount = null;
        target.bottomOperateLayout = null;
        target.emptyLayout = null;
        target.btnNext = null;
        target.toolbar = null;
    }
}
