/*
 * A fifth Boolean event class, kept distinct so subscribers can tell it apart.
 */
package com.quavavan.client.event;

public class BooleanEvent5 extends BaseEvent<Boolean>  {
    public BooleanEvent5(Boolean value) {
        super(value);
    }
}
