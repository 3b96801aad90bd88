/*
 * Wires the payment screen's views into a PayActivity after the parent binder has bound the shared
 * toolbar, data and tips views, and clears the same fields on unbind. Every field here is looked
 * up with findRequiredView, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field. castView then checks each view's type against its field. bind must run
 * before the activity reads any of these fields, and unbind after their last use.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dalretec.android.widgets.BottomPopupLayout;

public class PayActivity$$ViewBinder<T extends PayActivity> extends PresenterActivity$$ViewBinder<T> {
    /**
     * Calls super first so PresenterActivity's binder sets the optional toolbar, dataView and
     * tipsView before the payment views are bound.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.btnPay = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'"), R.id.btnPay, "field 'btnPay'");
        // The field name and the layout id differ here: ivWalletPayState is bound to
        // R.id.ivBalancePayState, as its @Bind annotation says. The quoted field name only appears
        // in error messages.
        target.ivWalletPayState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBalancePayState, "field 'ivWalletPayState'"), R.id.ivBalancePayState, "field 'ivWalletPayState'");
        target.tvWalletAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvWalletAmount, "field 'tvWalletAmount'"), R.id.tvWalletAmount, "field 'tvWalletAmount'");
        target.ivAliPayState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivAliPayState, "field 'ivAliPayState'"), R.id.ivAliPayState, "field 'ivAliPayState'");
        target.ivWxPayState = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivWxPayState, "field 'ivWxPayState'"), R.id.ivWxPayState, "field 'ivWxPayState'");
        target.pswView = (GridPasswordView) finder.castView((View) finder.findRequiredView(source, R.id.pswView, "field 'pswView'"), R.id.pswView, "field 'pswView'");
        target.passwdPopup = (BottomPopupLayout) finder.castView((View) finder.findRequiredView(source, R.id.passwdPopup, "field 'passwdPopup'"), R.id.passwdPopup, "field 'passwdPopup'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        // The three payment-option rows are taken without castView, because their field type is
        // plain View and any view fits.
        target.walletPayView = (View) finder.findRequiredView(source, R.id.walletPayView, "field 'walletPayView'");
        target.aliPayView = (View) finder.findRequiredView(source, R.id.aliPayView, "field 'aliPayView'");
        target.wxPayView = (View) finder.findRequiredView(source, R.id.wxPayView, "field 'wxPayView'");
        target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'");
        target.tvForgetPasswd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvForgetPasswd, "field 'tvForgetPasswd'"), R.id.tvForgetPasswd, "field 'tvForgetPasswd'");
    }

    /**
     * Lets the parent clear its three fields, then nulls the same thirteen fields bind set, so the
     * activity holds no views once unbound.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.btnPay = null;
        target.ivWalletPayState = null;
        target.tvWalletAmount = null;
        target.ivAliPayState = null;
        target.ivWxPayState = null;
        target.pswView = null;
        target.passwdPopup = null;
        target.tvName = null;
        target.walletPayView = null;
        target.aliPayView = null;
        target.wxPayView = null;
        target.ivClose = null;
        target.tvForgetPasswd = null;
    }
}
