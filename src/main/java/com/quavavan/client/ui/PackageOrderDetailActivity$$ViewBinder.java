/*
 * Binds the fields of the package order detail screen for ButterKnife. bind looks up each view by
 * id in source and assigns it to the target, and unbind clears the same fields. findRequiredView
 * fails the bind when an id is missing, naming the quoted field in its message, and castView
 * converts the view to the field's declared type. Both methods call the parent binder first, so
 * fields declared in PresenterActivity are handled there.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class PackageOrderDetailActivity$$ViewBinder<T extends PackageOrderDetailActivity> extends PresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
        target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvOrderNumb, "field 'tvOrderNumb'");
        target.tvOrderNumb = finder.castView(view, R.id.tvOrderNumb, "field 'tvOrderNumb'");
        view = finder.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
        target.goodsContainer = finder.castView(view, R.id.goodsContainer, "field 'goodsContainer'");
        view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
        target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
        view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
        // btnCancel is declared as a plain View, so the found view is assigned without castView;
        // btnChangeTime below is handled the same way.
        target.btnCancel = view;
        view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy'");
        target.btnBuy = finder.castView(view, R.id.btnBuy, "field 'btnBuy'");
        view = finder.findRequiredView(source, R.id.btnChangeAddress, "field 'btnChangeAddress'");
        target.btnChangeAddress = finder.castView(view, R.id.btnChangeAddress, "field 'btnChangeAddress'");
        view = finder.findRequiredView(source, R.id.btnChangeTime, "field 'btnChangeTime'");
        target.btnChangeTime = view;
        view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
        // bottomOperateLayout is also a plain View, so the lookup result is stored directly in one
        // step.
        target.bottomOperateLayout = finder.findRequiredView(source, R.id.bottomOperateLayout, "field 'bottomOperateLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Each field bound above is nulled after super.unbind, which drops the activity's
        // references to the layout's views; any use of them after unbind sees null.
        target.tvName = null;
        target.tvMobile = null;
        target.tvAddress = null;
        target.tvOrderNumb = null;
        target.goodsContainer = null;
        target.btnPay = null;
        target.btnCancel = null;
        target.btnBuy = null;
        target.btnChangeAddress = null;
        target.btnChangeTime = null;
        target.tvState = null;
        target.bottomOperateLayout = null;
    }
}
