/*
 * Declares an order detail view, with paired success and error callbacks for paying, cancelling,
 * confirming receipt and deleting, plus loading and empty states, and the four matching presenter
 * actions.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.OrderBean;

public class OrderDetailContract {
	public interface View2 extends BaseView<OrderBean>{
		void showOrderStart();
		void onPaySuccess();
		void onPayError(Throwable e);
		void onCancelSuccess();
		void onCancelError(Throwable e);
		void onConfirmSuccess();
		void onDeleteError(Throwable e);
		void onDeleteSuccess();
		void onConfirmError(Throwable e);
		void onActionDone(int orderState);
		void showLoading();
		void hideLoading2();
		void showEmpty();
	}

	public interface Presenter{
		void confirmReceipt();
		void cancelOrder();
		void payOrder();
		void deleteOrder();
	}
}
