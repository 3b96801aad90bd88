/*
 * Adds start and error callbacks to the completion pair from CompleteListener.
 */
package com.quavavan.client.listener;

public interface ErrorListener extends CompleteListener{
    void onStart();
    void onError(Throwable e);
}
