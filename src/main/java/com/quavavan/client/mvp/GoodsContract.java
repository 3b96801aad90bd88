package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;

/**
 * GoodsContract
 */
public class GoodsContract {

    /**
     * showAdded gets the item's list position, or -1 when the list no longer holds an equal item.
     */
    public interface GoodsView extends ListView2<GoodsBean> {

        /**
         * showAdded
         *
         * @param index index
         */
        void showAdded(int index);

        /**
         * showError
         *
         * @param e e
         */
        void showError(Throwable e);

        void showAddLoading();
    }

    /**
     * GoodsActionListener
     */
    public interface GoodsActionListener {
        /**
         * addToCart
         *
         * @param item item
         */
        void addToCart(GoodsBean item);
    }
}
