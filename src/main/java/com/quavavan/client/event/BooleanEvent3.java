/*
 * A third Boolean event class, delivered only to subscribers of this type.
 */
package com.quavavan.client.event;

public class BooleanEvent3 extends BaseEvent<Boolean>  {
    public BooleanEvent3(Boolean value) {
        super(value);
    }
}
