/*
 * A fourth Boolean event class; Otto matches subscribers by this exact class.
 */
package com.quavavan.client.event;

public class BooleanEvent4 extends  BaseEvent<Boolean> {
    public BooleanEvent4(Boolean value) {
        super(value);
    }
}
