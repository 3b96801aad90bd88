package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): a candle (high, low,
 * open, close) at x; its value (getY) is the middle of high and low, as in the library.
 */
public class CandleEntry extends Entry {

    private final float shadowHigh;
    private final float shadowLow;
    private final float open;
    private final float close;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        this.shadowHigh = shadowH;
        this.shadowLow = shadowL;
        this.open = open;
        this.close = close;
    }

    public float getHigh() {
        return shadowHigh;
    }
}
