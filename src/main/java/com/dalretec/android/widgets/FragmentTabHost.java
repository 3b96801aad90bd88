package com.dalretec.android.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's FragmentTabHost (setup with a FragmentManager and a container id, and
 * addTab with a fragment class), under the name the app's layouts and code use.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
