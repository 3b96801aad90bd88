package com.dalretec.android.net;

/**
 * Subscriber for API calls; errors are logged by BaseSubscriber.
 */
public abstract class ApiSubscriber<T> extends BaseSubscriber<T> {
}
