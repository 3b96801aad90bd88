/*
 * Extends the raw BaseEvent type, so getValue returns an unchecked Object.
 */
package com.quavavan.client.event;

public class RawEvent extends BaseEvent {
    public RawEvent(Object value) {
        super(value);
    }
}
