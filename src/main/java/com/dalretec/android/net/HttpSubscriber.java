package com.dalretec.android.net;

/**
 * Subscriber for HTTP results; network and envelope errors are logged by BaseSubscriber.
 */
public abstract class HttpSubscriber<T> extends BaseSubscriber<T> {
}
