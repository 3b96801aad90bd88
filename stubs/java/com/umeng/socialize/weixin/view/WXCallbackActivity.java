package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: the activity WeChat opens
 * after a share (the app's WXEntryActivity extends it). Nothing is shared through WeChat, so there
 * is no result to hand on, and it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
