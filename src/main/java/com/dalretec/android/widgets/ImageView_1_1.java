/*
 * Measures as a square by passing the width spec for both dimensions, then setting the measured
 * height to the measured width.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square image view: its height always equals its measured width.
 */
public class ImageView_1_1 extends ImageView {

    public ImageView_1_1(Context context) {
        super(context);
    }

    public ImageView_1_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec lets super size the image for a square area.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
