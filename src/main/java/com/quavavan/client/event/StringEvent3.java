/*
 * A third String event class; Otto matches subscribers by this class.
 */
package com.quavavan.client.event;

public class StringEvent3 extends BaseEvent<String> {
    public StringEvent3(String value) {
        super(value);
    }
}
