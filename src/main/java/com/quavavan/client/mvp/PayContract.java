package com.quavavan.client.mvp;

/**
 * The pay screen: choosing wallet, WeChat or Alipay, loading the wallet and the pay info, and the
 * outcome of a payment.
 */
public class PayContract {

    public interface PayViewCallback extends PageStateContract.PageStateView {

        void showWalletSelected();

        void onWalletLoaded();

        void onWalletInfoError(Throwable e);

        void showSubmitProgress();

        /**
         * Asks for the pay password before a wallet payment.
         */
        void showPasswordPopup2();

        void showWalletPaying();

        void onWalletPayError(Throwable e);

        void onWalletPaySucceeded();

        /**
         * The balance does not cover the order.
         */
        void disablePayButton();

        /**
         * The balance covers the order.
         */
        void enablePayButton();
    }

    public interface Presenter {

        /**
         * Selects wallet payment and checks the balance.
         */
        void startPay();
    }
}
