/*
 * Shows an order's payment screen and forwards the user's choices to a WalletPayPresenter, which
 * calls back through the PayContract.PayViewCallback methods. Those callbacks update the
 * selected-method icons, the pay button, a progress overlay and the password popup. The static
 * start overloads pack an order into an Intent, and initData reads it back, hands the order and
 * mode to the presenter, fills the order number and confirm-pay label, and triggers the first
 * refresh. A completed password entry goes to payWithWallet, and a success or failure outcome
 * opens PayResultActivity with the presenter's pay mode. Back and home close the password popup
 * first if it is showing.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.BaseOrderBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.PayContract;
import com.quavavan.client.mvp.WalletPayPresenter;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dalretec.android.net.ParamsException;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.widgets.BottomPopupLayout;
import com.dalretec.android.widgets.ProgressHub;

import java.util.Locale;

/**
 * 支付页面
 */
public class PayActivity extends PresenterActivity implements PayContract.PayViewCallback, GridPasswordView.OnPasswordChangedListener {

    @Bind(R.id.btnPay)
    Button btnPay;
    @Bind(R.id.ivBalancePayState)
    ImageView ivWalletPayState;
    @Bind(R.id.tvWalletAmount)
    TextView tvWalletAmount;
    @Bind(R.id.ivAliPayState)
    ImageView ivAliPayState;
    @Bind(R.id.ivWxPayState)
    ImageView ivWxPayState;
    @Bind(R.id.pswView)
    GridPasswordView pswView;
    @Bind(R.id.passwdPopup)
    BottomPopupLayout passwdPopup;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.walletPayView)
    View walletPayView;
    @Bind(R.id.aliPayView)
    View aliPayView;
    @Bind(R.id.wxPayView)
    View wxPayView;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.tvForgetPasswd)
    TextView tvForgetPasswd;

    /**
     * Two decimal places after the yuan sign, so 12.5 prints as ￥12.50. It is used for the wallet
     * balance.
     */
    private final String priceFormat = "￥%.2f";
    /**
     * The pay button label is built on priceFormat, so a total of 12.5 reads "确认支付 ￥12.50".
     */
    private final String confirmPayFormat = "确认支付 " + priceFormat;

    public static void start(Context context, BaseOrderBean entity) {
        start(context, entity, 0);
    }

    /**
     * Copies only the id, number and total price from the generic order into a SubmitOrderBean, so
     * every launch path passes the same parcelable under the "entity" key.
     */
    public static void start(Context context, BaseOrderBean entity, int type) {
        SubmitOrderBean orderBean = new SubmitOrderBean();
        orderBean.orderid = entity.orderid;
        orderBean.orderno = entity.ordernumber;
        orderBean.totalprice = entity.totalprice;
        start(context, orderBean, type);
    }

    public static void start(Context context, SubmitOrderBean entity) {
        start(context, entity, 0);
    }

    /**
     * The shorter overloads default type to 0. It reaches the presenter as its pay mode and is
     * read back from there when the result page is opened.
     */
    public static void start(Context context, SubmitOrderBean order, int type) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("entity", order);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete WalletPayPresenter type; every getPresenter() call in this class casts
     * back to it.
     */
    protected WalletPayPresenter newPresenter() {
        return new WalletPayPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Expects the "entity" extra, since order.orderno is read without a null check. setOrder runs
     * before getTotalPrice so the label shows this order's total, and onRefresh comes after the
     * listeners are attached, so the callbacks it triggers find the views ready.
     */
    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.order_payment));
        ((WalletPayPresenter) getPresenter()).attachActivity(this);

        SubmitOrderBean order = getIntent().getParcelableExtra("entity");
        int type = getIntent().getIntExtra("type", 0);

        ((WalletPayPresenter) getPresenter()).setOrder(order);
        ((WalletPayPresenter) getPresenter()).setPayMode(type);
        tvName.setText(order.orderno);
        btnPay.setText(String.format(Locale.CHINA, confirmPayFormat, ((WalletPayPresenter) getPresenter()).getTotalPrice()));
        pswView.setOnPasswordChangedListener(this);
        // Routes taps on these six views to onViewClicked.
        setClickListeners(walletPayView, aliPayView, wxPayView, tvForgetPasswd, btnPay, ivClose);
        ((WalletPayPresenter) getPresenter()).onRefresh();
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.walletPayView:
                ((WalletPayPresenter) getPresenter()).startPay();
                break;
            case R.id.aliPayView:
                ((WalletPayPresenter) getPresenter()).onRetry();
                break;
            case R.id.wxPayView:
                ((WalletPayPresenter) getPresenter()).onRefresh();
                break;
            case R.id.tvForgetPasswd:
                navigateTo(this, ResetPayPasswdActivity.class);
                break;
            // If the "user" preferences lack the is_set_passwd flag (default false), a tip to set
            // a payment password is shown instead of going on.
            case R.id.btnPay:
                if (!SpUtils.getBoolean2(appContext, "user", "is_set_passwd", false)) {
                    showPayPasswordTip();
                } else {
                    ((WalletPayPresenter) getPresenter()).detachActivity(this);
                }
                break;
            case R.id.ivClose:
                // The keyboard is hidden before the popup closes; closing through
                // hidePasswordPopup also clears any typed digits.
                hideKeyboard();
                hidePasswordPopup();
                break;
        }
    }

    /**
     * Each of the three selection callbacks marks one state icon selected and clears the other
     * two, so only one shows as selected.
     */
    @Override
    public void showWalletSelected() {
        ivWalletPayState.setSelected(true);
        ivAliPayState.setSelected(false);
        ivWxPayState.setSelected(false);
    }

    @Override
    public void showNetworkError() {
        ivWalletPayState.setSelected(false);
        ivAliPayState.setSelected(false);
        ivWxPayState.setSelected(true);
        btnPay.setEnabled(true);
    }

    @Override
    public void hideNetworkError() {
        ivWalletPayState.setSelected(false);
        ivAliPayState.setSelected(true);
        ivWxPayState.setSelected(false);
        btnPay.setEnabled(true);
    }

    @Override
    public void showLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void onWalletLoaded() {
        hideProgress();
        // Shows the presenter's balance with priceFormat, so 88 becomes ￥88.00.
        tvWalletAmount.setText(String.format(Locale.CHINA, priceFormat, ((WalletPayPresenter) getPresenter()).getBalance()));
    }

    @Override
    public void onWalletInfoError(Throwable e) {
        // Switches the progress overlay to a failure state with the wallet-info message.
        updateProgress(ProgressHub.State.LOAD_FAIL, getString(R.string.get_wallet_info_fail));
    }

    @Override
    public void showEmpty() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, getString(R.string.get_pay_info_fail));
    }

    @Override
    public void showSubmitProgress() {
        hideProgress();
    }

    @Override
    public void showPasswordPopup2() {
        showPasswordPopup();
    }

    @Override
    public void showContent() {
        // Handled as a successful payment on the result page.
        openResult(1);
    }

    @Override
    public void showRetry() {
        showToast(getString(R.string.alipay_result_unknown));
    }

    @Override
    public void showParamsError(ParamsException exception) {
        // A parameter error is reported as a failed payment on the result page.
        openResult(2);
    }

    @Override
    public void showWalletPaying() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.wallet_payment_going));
    }

    @Override
    public void onWalletPayError(Throwable e) {
        // Clears the grid so the password can be typed again, and the failure overlay shows the
        // exception's own message.
        pswView.setPassword("");
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void onWalletPaySucceeded() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.wallet_payment_success));
        openResult(1);
    }

    // result: 1 = success, 2 = failure
    private void openResult(int result) {
        // Only a success result tells the presenter to mark the recharge paid before the result
        // page opens.
        if (result == 1) {
            ((WalletPayPresenter) getPresenter()).markRechargePaid();
        }
        // The pay mode set in initData is passed on so the result page can pick its buttons.
        PayResultActivity.start(PayActivity.this, result, ((WalletPayPresenter) getPresenter()).getPayMode());
    }

    @Override
    public void disablePayButton() {
        btnPay.setEnabled(false);
    }

    @Override
    public void enablePayButton() {
        btnPay.setEnabled(true);
    }

    /**
     * Ignored; the password is acted on only when onInputFinish reports a complete entry.
     */
    @Override
    public void onTextChanged(String note) {

    }

    /**
     * The whole entered password goes straight to the presenter for the wallet payment.
     */
    @Override
    public void onInputFinish(String passwd) {
        ((WalletPayPresenter) getPresenter()).payWithWallet(passwd);
    }

    /**
     * The isShowing guard keeps an open popup from being shown again. Focus and the soft keyboard
     * go to the password grid so typing can start at once.
     */
    private void showPasswordPopup() {
        if (passwdPopup != null && !passwdPopup.isShowing()) {
            passwdPopup.show();
            pswView.requestFocus();
            showSoftInputKeyboard(pswView);
        }
    }

    /**
     * Clears the grid on close so a half-typed password is not left for the next opening.
     */
    private void hidePasswordPopup() {
        if (passwdPopup != null && passwdPopup.isShowing()) {
            passwdPopup.hide();
            pswView.setPassword("");
        }
    }

    /**
     * While the popup is open, home only hides it and consumes the event by returning true; it
     * does not clear the typed digits as hidePasswordPopup does. Otherwise the parent handles the
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (passwdPopup != null && passwdPopup.isShowing()) {
                passwdPopup.hide();
            } else {
                return super.onOptionsItemSelected(item);
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as home: it first closes an open popup and leaves the screen
        // only when none is showing.
        if (passwdPopup != null && passwdPopup.isShowing()) {
            passwdPopup.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress overlay and keyboard before the parent tears the activity down.
        hideProgress();
        hideKeyboard();
        super.onDestroy();
    }
}
