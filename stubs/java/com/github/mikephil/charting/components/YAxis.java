package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): a y axis, on the
 * chart's left or right.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    protected boolean mDrawZeroLine;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        mDrawZeroLine = drawZeroLine;
    }
}
