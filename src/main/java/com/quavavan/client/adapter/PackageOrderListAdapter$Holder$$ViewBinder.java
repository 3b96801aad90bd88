/*
 * Fills the view fields of an order-list row holder from its inflated layout, and clears them
 * again. The ButterKnife.bind call in the Holder constructor leads to bind, which resolves each of
 * the ten fields by resource id. unbind sets the same ten fields back to null, so the holder no
 * longer points at its views.
 */
package com.quavavan.client.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;

// Generated code from Butter Knife. Do not modify!
public class PackageOrderListAdapter$Holder$$ViewBinder<T extends PackageOrderListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails at bind time
   * with the quoted field name in the message. castView then converts the found view to the
   * field's declared type, TextView or LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvOrderNumb, "field 'tvOrderNumb'");
    target.tvOrderNumb = (TextView) finder.castView(view, R.id.tvOrderNumb, "field 'tvOrderNumb'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.tvOrderState = (TextView) finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    target.tvTotalAmount = (TextView) finder.castView(view, R.id.tvTotalAmount, "field 'tvTotalAmount'");
    view = finder.findRequiredView(source, R.id.btnBuyAgain, "field 'btnBuyAgain'");
    target.btnBuyAgain = (TextView) finder.castView(view, R.id.btnBuyAgain, "field 'btnBuyAgain'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.btnPay = (TextView) finder.castView(view, R.id.btnPay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.btnService, "field 'btnService'");
    // btnService, ivOrderTag and itemLayout are declared as plain View, so they are assigned
    // without a cast.
    target.btnService = view;
    view = finder.findRequiredView(source, R.id.ivOrderTag, "field 'ivOrderTag'");
    target.ivOrderTag = view;
    view = finder.findRequiredView(source, R.id.goodsContainer, "field 'goodsContainer'");
    target.goodsContainer = (LinearLayout) finder.castView(view, R.id.goodsContainer, "field 'goodsContainer'");
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'");
    target.itemLayout = view;
  }

  /**
   * Must clear exactly the fields that bind sets; a field left out here would keep its view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvOrderNumb = null;
    target.tvOrderState = null;
    target.tvTotalAmount = null;
    target.btnBuyAgain = null;
    target.btnPay = null;
    target.btnService = null;
    target.ivOrderTag = null;
    target.goodsContainer = null;
    target.tvCreateTime = null;
    target.itemLayout = null;
  }
}
