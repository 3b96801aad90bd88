/*
 * A second Integer event class, delivered only to its own subscribers.
 */
package com.quavavan.client.event;

public class IntegerEvent2 extends BaseEvent<Integer> {
    public IntegerEvent2(Integer value) {
        super(value);
    }
}
