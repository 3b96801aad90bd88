package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.ShareBean;

/**
 * @desc 商品赠送
 **/
public class GoodsShareContract {
	/**
	 * Goods gifting screen. Loading, gifting and sharing each report progress and errors through
	 * their own callbacks.
	 */
	public interface View2 extends BaseView<GoodsBean>{
		void showGoods(GoodsBean bean);
		void showLoading();
		void showSubmitProgress();
		void onGiftSuccess();
		void onGiftError(Throwable e);
		void showShare(ShareBean share);
		void showGiftDone();
		void showError(Throwable e);
		void showEmpty();
        void hideEmpty();

		void showGiftLoading();
        void hideGiftLoading();
		void hideLoading3();
        void onLoadError(Throwable e);
        void updateGiftCount(int remain, int total);
		void onShareError(Throwable error);
		void onGiftFailed(Throwable error);
		void onShareFailed(Throwable error);
	}

	/**
	 * Sharing has one entry point per target. canGift returns a flag the view can query.
	 */
	public interface Presenter{
		void loadShareInfo();
		void giftGoods();
		void shareToWeChat();
		void shareToMoments();
        boolean canGift();
	}
}
