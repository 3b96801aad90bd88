/*
 * Glide module that makes the image loader prefer ARGB_8888 bitmap decoding and registers no extra
 * components.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Four bytes per pixel: more memory per image than RGB_565 in exchange for full colour and
        // alpha.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
