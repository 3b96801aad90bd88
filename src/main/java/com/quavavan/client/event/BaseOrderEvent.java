/*
 * Carries one BaseOrderBean, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.BaseOrderBean;

public class BaseOrderEvent extends BaseEvent<BaseOrderBean> {
    public BaseOrderEvent(BaseOrderBean value) {
        super(value);
    }
}
