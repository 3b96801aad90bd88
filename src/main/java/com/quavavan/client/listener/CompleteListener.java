/*
 * Reports that an operation completed, or that it failed with a Throwable.
 */
package com.quavavan.client.listener;

public interface CompleteListener {
    void onComplete();
    void onCompleteError(Throwable e);
}
