package com.dalretec.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Image loading with Glide. The url may also be a local file path.
 */
public class ImageUtils {

    /**
     * How displayScaled fits the picture into the requested size (the name is the callers').
     */
    public enum ScaleTyle {
        CENTER_CROP, FIT_CENTER
    }

    public static void displayPicture(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * Without the cross-fade, which round image views such as CircleImageView cannot draw.
     */
    public static void displayPortrait(Context context, ImageView view, String url) {
        Glide.with(context).load(url).dontAnimate().into(view);
    }

    /**
     * Decodes the picture at width × height pixels, cropped or fitted as scaleType says.
     */
    public static void displayScaled(Context context, ImageView view, String url, int width, int height,
                                     ScaleTyle scaleType) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).override(width, height);
        if (scaleType == ScaleTyle.CENTER_CROP) {
            request = request.centerCrop();
        } else {
            request = request.fitCenter();
        }
        request.into(view);
    }

    /**
     * Shows placeholderRes while loading and when the picture cannot be loaded.
     */
    public static void displayImage(Context context, ImageView view, String url, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }
}
