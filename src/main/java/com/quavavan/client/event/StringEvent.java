/*
 * Carries one String, possibly null, which getValue returns.
 */
package com.quavavan.client.event;

public class StringEvent extends BaseEvent<String> {
    public StringEvent(String value) {
        super(value);
    }
}
