/*
 * Declares the favorite-goods list view callbacks and the single remove action that
 * FavoriteGoodsPresenter implements.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.FavoriteGoodsBean;

/**
 * @desc 我的收藏
 **/
public class FavoriteGoodsContract {

	public interface View2 extends ListView2<FavoriteGoodsBean> {
		void showList();
		void showError(Throwable e);
		void onItemRemoved(int pos);
	}

	public interface Presenter{
		void removeFavorite(FavoriteGoodsBean goods);
	}
}
