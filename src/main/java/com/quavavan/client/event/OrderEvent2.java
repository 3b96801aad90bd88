/*
 * A second OrderBean event class, which Otto routes apart from OrderEvent.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.OrderBean;

public class OrderEvent2 extends BaseEvent<OrderBean> {
    public OrderEvent2(OrderBean value) {
        super(value);
    }
}
