/*
 * Carries one GoodsBean, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.GoodsBean;

public class GoodsEvent extends BaseEvent<GoodsBean> {
    public GoodsEvent(GoodsBean value) {
        super(value);
    }
}
