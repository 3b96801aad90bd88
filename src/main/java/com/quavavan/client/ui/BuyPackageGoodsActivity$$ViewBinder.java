/*
 * Copies the views of activity_buy_package_goods into the BuyPackageGoodsActivity fields and
 * clears them again. bind must run after the layout is set and before any field is used, and
 * unbind must run once the views are dropped. In bind, each view is looked up by id with
 * findRequiredView, which fails with the quoted field name when the id is absent, and castView
 * then gives it the field's type. unbind sets every field back to null so the activity keeps no
 * view references.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

/**
 * Binding for BuyPackageGoodsActivity. super.bind binds the PresenterActivity fields (toolbar,
 * dataView, tipsView) first; every id here must exist in activity_buy_package_goods.
 */
public class BuyPackageGoodsActivity$$ViewBinder<T extends BuyPackageGoodsActivity> extends PresenterActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // One local is reused for each lookup; each pair of lines finds a view and then casts it.
        View view;
        view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
        target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
        view = finder.findRequiredView(source, R.id.tvGoodsName, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tvGoodsName, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvTimes, "field 'tvTimes'");
        target.tvTimes = finder.castView(view, R.id.tvTimes, "field 'tvTimes'");
        view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        target.tvTotalAmount = finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btnNext, "field 'btnNext'");
    }

    @Override public void unbind(T target) {
        // The inherited fields are handed to the PresenterActivity binder first, in the same order
        // as bind.
        super.unbind(target);

        target.ivPic = null;
        target.tvGoodsName = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.tvTimes = null;
        target.tvTotalAmount = null;
        target.btnNext = null;
    }
}
