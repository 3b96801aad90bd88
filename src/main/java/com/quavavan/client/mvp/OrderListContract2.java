/*
 * Declares a paged order list contract. Its view removes rows, updates a row's status and reports
 * delete and buy-again progress and errors; its presenter deletes or rebuys one order.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.OrderBean;

public class OrderListContract2 {

    public interface View2 extends ListView2<OrderBean> {

        void showError(Throwable error);

        void showDeleting();

        void removeItem(int i);

        void updateStatus(int status, int position);

        void showBuyingAgain();

        void showBuyAgainError(Throwable error);

        void onBoughtAgain();

    }

    public interface Presenter {

        void deleteOrder(OrderBean order);

        void buyAgain(OrderBean order);

    }

}
