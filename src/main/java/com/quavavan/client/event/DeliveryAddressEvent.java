/*
 * Carries one DeliveryAddress, which the inherited getValue method returns.
 */
package com.quavavan.client.event;

import com.quavavan.client.bean.DeliveryAddress;

public class DeliveryAddressEvent extends BaseEvent<DeliveryAddress>{

    public DeliveryAddressEvent(DeliveryAddress value) {
        super(value);
    }
 }
