/*
 * Carries one Boolean, possibly null, returned by the inherited getValue.
 */
package com.quavavan.client.event;

public class BooleanEvent extends BaseEvent<Boolean>  {
    public BooleanEvent(Boolean value) {
        super(value);
    }
}
