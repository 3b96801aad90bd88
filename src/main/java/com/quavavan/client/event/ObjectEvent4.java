/*
 * A fourth Object event class; Otto matches subscribers by this exact class.
 */
package com.quavavan.client.event;

public class ObjectEvent4 extends BaseEvent<Object> {
    public ObjectEvent4(Object value) {
        super(value);
    }
}
