/*
 * Carries one OrderBean, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.OrderBean;

public class OrderEvent extends BaseEvent<OrderBean> {
    public OrderEvent(OrderBean value) {
        super(value);
    }
}
