/*
 * A separate Boolean event class, so Otto routes it apart from the others.
 */
package com.quavavan.client.event;

public class BooleanEvent2 extends  BaseEvent<Boolean> {
    public BooleanEvent2(Boolean value) {
        super(value);
    }
}
