package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): one value of a data
 * set, at x.
 */
public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
