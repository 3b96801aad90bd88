package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social 4.x SDK, which no registry serves: an image to share, given by
 * URL or by drawable resource id.
 */
public class UMImage implements UMediaObject {

    private String url;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
