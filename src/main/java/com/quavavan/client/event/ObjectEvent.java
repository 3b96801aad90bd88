/*
 * Carries any Object as its value; getValue returns it typed as Object.
 */
package com.quavavan.client.event;

public class ObjectEvent extends BaseEvent<Object> {
    public ObjectEvent(Object value) {
        super(value);
    }
}
