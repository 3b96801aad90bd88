/*
 * A third DeliveryAddress event class; subscribers of this class alone receive it.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.DeliveryAddress;

public class DeliveryAddressEvent3 extends BaseEvent<DeliveryAddress> {
    public DeliveryAddressEvent3(DeliveryAddress value) {
        super(value);
    }
}
