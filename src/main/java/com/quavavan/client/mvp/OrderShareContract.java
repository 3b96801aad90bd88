/*
 * Declares the order gifting screen: callbacks for loading the order, saving the gift note and
 * showing share content per channel, plus the load, gift and share actions of OrderSharePresenter.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.ShareBean;

/**
 * @desc 订单赠送
 **/
public class OrderShareContract {
	public interface View2{
		void showOrder(OrderBean bean);
		void showSubmitProgress();
		void onNoteSaved(String note);
		void onNoteError(Throwable e);
		void showError(Throwable e);
		void showShare(ShareBean s, int channel);
		void showOrderLoading();
		void onOrderError(Throwable e);
		void showShareLoading();
	}

	public interface Presenter{
		void loadOrder(String id);
		void giftOrder(String note);
		void shareTo(int type);
	}
}
