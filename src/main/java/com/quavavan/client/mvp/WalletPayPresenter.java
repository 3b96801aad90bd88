/*
 * Handles paying an order from the wallet. startPay selects the wallet and loads the balance from
 * the server the first time. After that it compares the cached balance with order.totalprice to
 * enable or disable the pay button. payWithWallet sends the order id with the pay password. While
 * started it listens on the Otto bus for BooleanEvent, forwards payMode as an IntegerEvent, and on
 * a true value posts a paid copy of the order.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.bean.WalletBean;
import com.quavavan.client.event.BaseOrderEvent;
import com.quavavan.client.event.BooleanEvent;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.IntegerEvent;
import com.dalretec.android.net.ResponseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 钱包支付
 */
public class WalletPayPresenter extends BasePayPresenter<PayContract.PayViewCallback>
        implements PayContract.Presenter {

    /**
     * Sum of user.balance and availablecommission from the last successful load, and 0 until then.
     */
    private float balance = 0;
    /**
     * Set only when a load succeeds, so after a failed load the next startPay asks the server
     * again.
     */
    private boolean walletLoaded = false;

    public WalletPayPresenter(Context context, PayContract.PayViewCallback view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with getBus().unregister(this) in onStop. Keep both calls or neither.
        EventBusHolder.getBus().register(this);
    }

    public float getBalance() {
        return balance;
    }

    @Override
    public void startPay() {
        paymentType = PAYMENT_TYPE.WALLET;
        view.showWalletSelected();
        if (!walletLoaded) {    // 第一次点击时，强制从服务器获取余额
            loadWallet();
        } else {
            checkBalance();
        }
    }

    @Override
    protected void payByWallet() {
        // Runs the base class step first, then opens the password popup on the view.
        super.payByWallet();
        view.showPasswordPopup2();
    }

    /**
     * 检查余额是否足够
     */
    private void checkBalance() {
        // Only a strictly lower balance disables paying, so a balance of 40 against a total of 40
        // enables the button. order must be non-null here.
        if (balance < order.totalprice) {
            //提示余额不足
            view.disablePayButton();
        } else {
            //开始使用钱包支付
            view.enablePayButton();
        }
    }

    /**
     * 使用钱包支付
     */
    public void payWithWallet(String payPassword) {
        // order.orderid must already be set when this runs.
        addSubscription(
                dataManager.payOrderWithPassword(order.orderid, payPassword)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showWalletPaying();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            // Success reaches onWalletPaySucceeded after the base handling.
                            // Failures go to onWalletPayError, and the pay button state is left as
                            // it was.
                            @Override
                            public void onNext(Object response) {
                                super.onNext((Response) response);
                                view.onWalletPaySucceeded();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.onWalletPayError(throwable);
                            }
                        })
        );
    }

    /**
     * 刷新钱包余额
     */
    private void loadWallet() {
        // subscribeOn(mainThread) makes showLoading run on the main thread when the request is
        // subscribed.
        addSubscription(
                dataManager.getWallet(null)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object response) {
                                super.onNext((Response<WalletBean>) response);
                                UserBean user = ((Response<WalletBean>) response).data.userBean;
                                walletLoaded = true;
                                // Commission counts toward what can be spent: a balance of 30 plus
                                // commission of 5.5 gives 35.5, which against a total of 40
                                // disables the button below.
                                balance = user.balance + user.availablecommission;
                                view.onWalletLoaded();
                                // Only a shortfall is reported here. Unlike checkBalance,
                                // enablePayButton is not called after a load.
                                if (balance < order.totalprice) {
                                    //提示余额不足
                                    view.disablePayButton();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.onWalletInfoError(throwable);
                                // A failed load also disables paying, and walletLoaded stays
                                // false.
                                view.disablePayButton();
                            }
                        })
        );
    }

    @com.squareup.otto.Subscribe
    public void onWxRechargeFinish(BooleanEvent event) {
        // Posted for every BooleanEvent, true or false, before the order is marked.
        EventBusHolder.getBus().post(new IntegerEvent(payMode));
        if (event.getValue()) {
            markRechargePaid();
        }
    }

    /**
     * 标记充值订单已付款
     */
    public void markRechargePaid() {
        // The local name shadows the field, which is reached as this.order. Subscribers of
        // BaseOrderEvent get a new OrderBean holding only the id and status 1, not the field
        // itself.
        OrderBean order = new OrderBean();
        order.orderid = this.order.orderid;
        order.orderstatus = 1;
        // For any other payMode value, nothing is posted.
        if (payMode == 3 || payMode == 0) {
            EventBusHolder.getBus().post(new BaseOrderEvent(order));
        }
    }

    @Override
    public void onStop() {
        // Reverses the register(this) call from onStart before the base class clears the view.
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
