/*
 * Declares the goods detail contract: a view that shows one goods item, a refreshing state and
 * errors, and an empty presenter interface.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;

public class GoodsDetailContract2 {

    public interface View2 extends BaseView<GoodsBean> {

        void showData(GoodsBean goods);

        void showRefreshing();

        void showError(Throwable e);

    }

    public interface Presenter {

    }

}
