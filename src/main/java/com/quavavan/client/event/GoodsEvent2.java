/*
 * A second GoodsBean event class, which Otto routes apart from GoodsEvent.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.GoodsBean;

public class GoodsEvent2 extends BaseEvent<GoodsBean> {
    public GoodsEvent2(GoodsBean value) {
        super(value);
    }
}
