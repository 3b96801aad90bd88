package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): a point. The library
 * recycles these from a pool; the stand-in makes a new one each time.
 */
public class MPPointF {

    public float x;
    public float y;

    private MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }
}
