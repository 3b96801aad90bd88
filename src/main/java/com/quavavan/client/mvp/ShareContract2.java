package com.quavavan.client.mvp;

import com.quavavan.client.bean.ShareBean;

/**
 * ShareContract2
 */
public class ShareContract2 {

    /**
     * onFavorite toggles: it adds when the link is not a favorite and removes it when it is. Each
     * action reports through ShareView with a start call followed by either a success call or an
     * error call.
     */
    public interface ShareActionListener {

        /**
         * 分享
         */
        void onShare();

        /**
         * 点击收藏，根据收藏结果，收藏或取消收藏
         */
        void onFavorite();

    }

    /**
     * ShareView
     */
    public interface ShareView {

        /**
         * 显示分享中
         */
        void showShareLoading();

        /**
         * 显示分享
         *
         * @param shareBean shareBean
         */
        void showShare(ShareBean shareBean);

        /**
         * 显示加载错误信息
         *
         * @param e e
         */
        void showShareError(Throwable e);

        /**
         * 开始添加收藏
         */
        void showFavoriteAddStart();

        /**
         * 显示添加收藏错误信息
         *
         * @param e e
         */
        void showFavoriteAddError(Throwable e);

        /**
         * 显示添加收藏成功
         */
        void showFavoriteAdded();

        /**
         * 显示取消收藏错误信息
         *
         * @param e e
         */
        void showFavoriteRemoveError(Throwable e);

        /**
         * 开始取消收藏
         */
        void showFavoriteRemoveStart();

        /**
         * 显示取消收藏成功
         */
        void showFavoriteRemoved();

    }
}
