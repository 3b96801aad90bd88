/*
 * A third Object event class, delivered only to subscribers of this class.
 */
package com.quavavan.client.event;

public class ObjectEvent3 extends BaseEvent<Object> {
    public ObjectEvent3(Object value) {
        super(value);
    }
}
