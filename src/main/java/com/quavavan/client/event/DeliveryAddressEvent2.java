/*
 * A second DeliveryAddress event class, which Otto delivers separately from DeliveryAddressEvent.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.DeliveryAddress;

public class DeliveryAddressEvent2 extends BaseEvent<DeliveryAddress>{

    public DeliveryAddressEvent2(DeliveryAddress value) {
        super(value);
    }
}
