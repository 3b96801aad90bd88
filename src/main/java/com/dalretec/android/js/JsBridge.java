package com.dalretec.android.js;

import android.app.Activity;

/**
 * The object the web screens register as "client" for their pages' JavaScript. No page or caller
 * in the app uses a method of it yet, so it offers none; a method a page needs goes here with
 * @JavascriptInterface.
 */
public class JsBridge {

    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }
}
