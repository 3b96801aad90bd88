/*
 * Declares the goods detail view callbacks; the presenter interface has no methods, so
 * GoodsDetailPresenter's operations are its own public methods.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;

public class GoodsDetailContract {

	public interface View2 extends BaseView<GoodsBean>{
		void showGoods(GoodsBean goods);
		void showError(Throwable e);
		void showRefreshing();
	}

	public interface Presenter{
	}
}
