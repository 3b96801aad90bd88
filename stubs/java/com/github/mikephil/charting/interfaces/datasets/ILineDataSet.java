package com.github.mikephil.charting.interfaces.datasets;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): a data set drawn as
 * a line. Widths and radii are in dp.
 */
public interface ILineDataSet extends IDataSet {

    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor(int index);
}
