/*
 * Binds the gift-creation screen's views into the activity: the toolbar, the two option checks,
 * the select-all control, the total, the pay button, the goods list and the name field. unbind
 * clears the same fields. Both methods call the parent binder first, so base-class fields are
 * handled together. Every view is required, so a missing id or a wrong view type fails the bind.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class CreateGiftActivity$$ViewBinder<T extends com.quavavan.client.ui.CreateGiftActivity> extends com.quavavan.client.ui.PresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent fields are bound before the ones below.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ivCheck1, "field 'ivCheck1'");
        target.ivCheck1 = finder.castView(view, R.id.ivCheck1, "field 'ivCheck1'");
        view = finder.findRequiredView(source, R.id.ivCheck2, "field 'ivCheck2'");
        target.ivCheck2 = finder.castView(view, R.id.ivCheck2, "field 'ivCheck2'");
        view = finder.findRequiredView(source, R.id.ivAllSelect, "field 'ivAllSelect'");
        target.ivAllSelect = finder.castView(view, R.id.ivAllSelect, "field 'ivAllSelect'");
        view = finder.findRequiredView(source, R.id.allSelectView, "field 'allSelectView'");
        target.allSelectView = finder.castView(view, R.id.allSelectView, "field 'allSelectView'");
        view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
        target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
        view = finder.findRequiredView(source, R.id.checkView1, "field 'checkView1'");
        // checkView1 and checkView2 are used by the activity only for clicks, so they are stored
        // as plain Views without a cast check.
        target.checkView1 = view;
        view = finder.findRequiredView(source, R.id.checkView2, "field 'checkView2'");
        target.checkView2 = view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each bound field lets the activity's views be released after unbinding.
        target.toolbar = null;
        target.ivCheck1 = null;
        target.ivCheck2 = null;
        target.ivAllSelect = null;
        target.allSelectView = null;
        target.tvTotalAmount = null;
        target.btnPay = null;
        target.checkView1 = null;
        target.checkView2 = null;
        target.recyclerView = null;
        target.etName = null;
    }
}
