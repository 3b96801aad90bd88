/*
 * Declares the order list view callbacks and an empty presenter interface that OrderListPresenter
 * implements.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.OrderBean;

public class OrderListContract {
    public interface View2 extends ListView2<OrderBean>{
		void showList();
		void onItemRemoved(int pos);
    }

    public interface Presenter{}
}
