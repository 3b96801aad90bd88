/*
 * A second String event class, delivered only to its own subscribers.
 */
package com.quavavan.client.event;

public class StringEvent2 extends BaseEvent<String> {
    public StringEvent2(String value) {
        super(value);
    }
}
