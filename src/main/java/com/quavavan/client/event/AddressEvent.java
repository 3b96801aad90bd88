/*
 * Carries one AddressBean, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.AddressBean;

public class AddressEvent extends BaseEvent<AddressBean> {
    public AddressEvent(AddressBean value) {
        super(value);
    }
}
