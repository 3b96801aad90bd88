package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.ShareBean;

/**
 * @desc 商品赠送
 **/
public class GoodsShareContract {
	/**
	 * Goods detail screen. Loading, adding to the cart, arrival notices, collecting and sharing
	 * each report progress and errors through their own callbacks.
	 */
	public interface View2 extends BaseView<GoodsBean>{
		void showGoods(GoodsBean bean);
		void onArrivalNoticeApplied();
		void showArrivalNoticeProgress();
		void showCollectProgress();
		void showShareInfoError(Throwable e);
		void showShare(ShareBean share);
		void showUncollectProgress();
		void showError(Throwable e);
		void onUncollected();
        void showReloading();

		void showAddToCartProgress();
        void onCollected();
		void showShareInfoProgress();
        void showCollectError(Throwable e);
        void onAddedToCart(int cartCount, int added);
		void showArrivalNoticeError(Throwable error);
		void showUncollectError(Throwable error);
		void showReloadError(Throwable error);
	}

	/**
	 * One entry point per action. isCollected returns a flag the view can query.
	 */
	public interface Presenter{
		void addToCart();
		void loadShareInfo();
		void applyArrivalNotice();
		void toggleCollect();
        boolean isCollected();
	}
}
