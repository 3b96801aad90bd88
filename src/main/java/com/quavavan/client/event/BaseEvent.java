/*
 * Holds one value of type T for getValue; the one-argument constructor delegates, passing code -1.
 */
package com.quavavan.client.event;

public class BaseEvent<T> {
    protected T value;

    public BaseEvent(T value) {
        this(value, -1);
    }

    public BaseEvent(T value, int code) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
