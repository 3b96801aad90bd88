/*
 * Types the category product screen as a ListView2 of GoodsBean; its Presenter declares no
 * methods.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.GoodsBean;

public class CategoryProductContract {

    public interface View2 extends ListView2<GoodsBean>{

    }

    public interface Presenter {
    }
}
