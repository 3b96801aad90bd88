package com.quavavan.client.mvp;

/**
 * Presenters here start their first request from setUpUiWidgets.
 */
public interface LifecycleCallbacks {

    void onStart();

    void onStop();

    void setUpUiWidgets();

    /**
     * Starts the screen's first load (through setUpUiWidgets).
     */
    void onLoad();

    void destroy();
}
