/*
 * Binds the withdrawal screen's views for WithdrawCashActivity through ButterKnife, after the
 * PresenterActivity binder has bound the inherited fields. Every lookup by id is required, so a
 * layout missing any of the ten ids fails at bind time. Each result is cast to the field's
 * declared type. unbind first runs the parent unbind, then nulls the same ten fields.
 */
package com.quavavan.client.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quavavan.client.R;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> extends PresenterActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binding runs first so inherited fields are set before this class's own.
        super.bind(finder, target, source);
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.etAmount = finder.castView((View) finder.findRequiredView(source, R.id.etAmount, "field 'etAmount'"), R.id.etAmount, "field 'etAmount'");
        target.tvWalletAmount = finder.castView((View) finder.findRequiredView(source, R.id.tvWalletAmount, "field 'tvWalletAmount'"), R.id.tvWalletAmount, "field 'tvWalletAmount'");
        target.tvWithdrawAll = finder.castView((View) finder.findRequiredView(source, R.id.tvWithdrawAll, "field 'tvWithdrawAll'"), R.id.tvWithdrawAll, "field 'tvWithdrawAll'");
        target.tvBankCardName = finder.castView((View) finder.findRequiredView(source, R.id.tvBankCardName, "field 'tvBankCardName'"), R.id.tvBankCardName, "field 'tvBankCardName'");
        // btnNext is declared as a plain View, so the found view is assigned without castView.
        target.btnNext = (View) finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
        target.ivClose = finder.castView((View) finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'"), R.id.ivClose, "field 'ivClose'");
        target.pswView = finder.castView((View) finder.findRequiredView(source, R.id.pswView, "field 'pswView'"), R.id.pswView, "field 'pswView'");
        target.tvForgetPasswd = finder.castView((View) finder.findRequiredView(source, R.id.tvForgetPasswd, "field 'tvForgetPasswd'"), R.id.tvForgetPasswd, "field 'tvForgetPasswd'");
        target.passwdPopup = finder.castView((View) finder.findRequiredView(source, R.id.passwdPopup, "field 'passwdPopup'"), R.id.passwdPopup, "field 'passwdPopup'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind: parent fields are released first, then every field bound above.
        super.unbind(target);
        target.toolbar = null;
        target.etAmount = null;
        target.tvWalletAmount = null;
        target.tvWithdrawAll = null;
        target.tvBankCardName = null;
        target.btnNext = null;
        target.ivClose = null;
        target.pswView = null;
        target.tvForgetPasswd = null;
        target.passwdPopup = null;
    }
}
