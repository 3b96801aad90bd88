package com.dalretec.android.net;

/**
 * Subscriber for requests; errors are logged by BaseSubscriber.
 */
public abstract class RequestSubscriber<T> extends BaseSubscriber<T> {
}
