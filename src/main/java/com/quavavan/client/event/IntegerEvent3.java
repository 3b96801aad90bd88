/*
 * A third Integer event class; Otto matches subscribers by this class.
 */
package com.quavavan.client.event;

public class IntegerEvent3 extends BaseEvent<Integer> {
    public IntegerEvent3(Integer value) {
        super(value);
    }
}
