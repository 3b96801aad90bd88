package com.quavavan.client.event;

/**
 * Posted with true once the pay password has been set.
 */
public class PayPasswordSetEvent extends BaseEvent<Boolean> {
    public PayPasswordSetEvent(Boolean value) {
        super(value);
    }
}
