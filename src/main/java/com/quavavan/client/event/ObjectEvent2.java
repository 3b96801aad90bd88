/*
 * A second Object event class, which Otto routes apart from ObjectEvent.
 */
package com.quavavan.client.event;

public class ObjectEvent2 extends BaseEvent<Object> {
    public ObjectEvent2(Object value) {
        super(value);
    }
}
