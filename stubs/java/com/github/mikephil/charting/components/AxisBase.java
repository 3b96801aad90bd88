package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): an axis. Its range
 * (set, or else taken from the data) scales the stand-in chart; the other settings are kept but
 * not drawn.
 */
public abstract class AxisBase extends ComponentBase {

    protected int mGridColor;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected AxisValueFormatter mAxisValueFormatter;
    protected float mGridLineLength;
    protected float mGridSpaceLength;
    protected float mGridPhase;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The stand-in keeps no limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridLineLength = lineLength;
        mGridSpaceLength = spaceLength;
        mGridPhase = phase;
    }

    /** Takes the range from the data wherever no minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
