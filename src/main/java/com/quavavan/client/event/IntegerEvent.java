/*
 * Carries one Integer, possibly null, which getValue returns.
 */
package com.quavavan.client.event;

public class IntegerEvent extends BaseEvent<Integer> {
    public IntegerEvent(Integer value) {
        super(value);
    }
}
