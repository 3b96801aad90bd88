/*
 * Declares the order detail contract. The view pairs each action (cancel, buy again, refund,
 * receive) with a progress call, an error call and a done call, plus showStatus for outside status
 * changes. The presenter declares load, cancel, buy again and refund.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.OrderBean;

public class OrderDetailContract2 {

    public interface View2 extends BaseView<OrderBean> {

        void showStatus(int status);

        void showError(Throwable e);

        void showCancelling();

        void showBuyAgainError(Throwable e);

        void onCancelled();

        void showSubmitProgress();

        void onBoughtAgain();

        void showRefunding();

        void showRefundError(Throwable e);

        void onRefunded();

        void showReceiving();

        void showReceiveError(Throwable e);

        void onReceived();
    }

    public interface Presenter {

        void loadOrder();

        void cancelOrder();

        void buyAgain();

        void applyRefund();
    }
}
