/*
 * Fills the fourteen view fields of an OrderListAdapter.Holder from an inflated order row and
 * clears them in unbind. bind must run before the holder's bindData touches any field, since every
 * field starts null.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class OrderListAdapter$Holder$$ViewBinder<T extends OrderListAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is required: findRequiredView fails, naming the field, if the row layout lacks it.
     * castView then checks the view against the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvOrderNumb, "field 'tvOrderNumb'");
        target.tvOrderNumb = (TextView) finder.castView(view, R.id.tvOrderNumb, "field 'tvOrderNumb'");
        view = (View) finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
        target.tvOrderState = (TextView) finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
        view = (View) finder.findRequiredView(source, R.id.tvTotalCount, "field 'tvTotalCount'");
        target.tvTotalCount = (TextView) finder.castView(view, R.id.tvTotalCount, "field 'tvTotalCount'");
        view = (View) finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        target.tvTotalAmount = (TextView) finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
        // btnBuyAgain, btnPay and btnComment are cast to TextView, so the layout may declare them
        // as TextView or any subclass such as Button. btnService is stored uncast and may be any
        // view.
        view = (View) finder.findRequiredView(source, R.id.btnBuyAgain, "field 'btnBuyAgain'");
        target.btnBuyAgain = (TextView) finder.castView(view, R.id.btnBuyAgain, "field 'btnBuyAgain'");
        view = (View) finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
        target.btnPay = (TextView) finder.castView(view, R.id.btnPay, "field 'btnPay'");
        view = (View) finder.findRequiredView(source, R.id.btnComment, "field 'btnComment'");
        target.btnComment = (TextView) finder.castView(view, R.id.btnComment, "field 'btnComment'");
        view = (View) finder.findRequiredView(source, R.id.btnService, "field 'btnService'");
        target.btnService = view;
        view = (View) finder.findRequiredView(source, R.id.ivOrderTag, "field 'ivOrderTag'");
        target.ivOrderTag = view;
        // container must be a LinearLayout, singleGoodLayout a FrameLayout and multiGoodLayout a
        // HorizontalScrollView. The holder adds goods views into container and singleGoodLayout
        // and switches visibility between the two goods layouts.
        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = (LinearLayout) finder.castView(view, R.id.container, "field 'container'");
        view = (View) finder.findRequiredView(source, R.id.singleGoodLayout, "field 'singleGoodLayout'");
        target.singleGoodLayout = (FrameLayout) finder.castView(view, R.id.singleGoodLayout, "field 'singleGoodLayout'");
        view = (View) finder.findRequiredView(source, R.id.multiGoodLayout, "field 'multiGoodLayout'");
        target.multiGoodLayout = (HorizontalScrollView) finder.castView(view, R.id.multiGoodLayout, "field 'multiGoodLayout'");
        // itemLayout and ivOrderTag are kept as plain View because the holder only changes their
        // click handling or visibility.
        view = (View) finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
        target.itemLayout = view;
        view = (View) finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
        target.tvCreateTime = (TextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    }

    /**
     * Nulls all fourteen fields in the same order bind set them, dropping the holder's references
     * to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.tvOrderNumb = null;
        target.tvOrderState = null;
        target.tvTotalCount = null;
        target.tvTotalAmount = null;
        target.btnBuyAgain = null;
        target.btnPay = null;
        target.btnComment = null;
        target.btnService = null;
        target.ivOrderTag = null;
        target.container = null;
        target.singleGoodLayout = null;
        target.multiGoodLayout = null;
        target.itemLayout = null;
        target.tvCreateTime = null;
    }
}
