package com.dalretec.android.net;

/**
 * Subscriber for UI event streams (clicks, checked changes).
 */
public abstract class SimpleSubscriber<T> extends BaseSubscriber<T> {
}
