package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;

public class GoodsListContract {

	/**
	 * Package-private, so only code in com.quavavan.client.mvp can implement or call it.
	 */
	interface View2 extends ListView2<GoodsBean> {
		void showList();
		void showError(Throwable e);
		void onItemRemoved(int pos);
	}

	interface Presenter{
		void onGoodsClick(GoodsBean goods);
	}
}
