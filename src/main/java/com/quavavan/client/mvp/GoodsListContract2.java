/*
 * Declares a paged goods list contract whose view also shows add-to-cart progress, redraws one row
 * by index and reports errors.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;

public class GoodsListContract2 {

    public interface View2 extends ListView2<GoodsBean> {
        void showAddingToCart();

        void updateItem(int i);

        void showError(Throwable error);
    }

    public interface Presenter {
        void addToCart(GoodsBean goods);
    }

}
