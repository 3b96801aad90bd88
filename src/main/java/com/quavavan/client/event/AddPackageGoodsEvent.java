package com.quavavan.client.event;

import com.quavavan.client.bean.GoodsBean;

/**
 * Carries a goods to be checked in the package goods lists.
 */
public class AddPackageGoodsEvent extends BaseEvent<GoodsBean> {
    public AddPackageGoodsEvent(GoodsBean value) {
        super(value);
    }

    public GoodsBean getGoods() {
        return value;
    }
}
