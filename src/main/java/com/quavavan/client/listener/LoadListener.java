/*
 * Load callbacks for a load that begins, finishes, or fails with a Throwable.
 */
package com.quavavan.client.listener;

public interface LoadListener {
    void onLoad();
    void onLoadComplete();
    void onLoadError(Throwable e);
}
