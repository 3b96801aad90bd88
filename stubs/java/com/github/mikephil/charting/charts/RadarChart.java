package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): the radar chart,
 * with the geometry its highlighter (the held RadarHighlighter) uses. The stand-in draws no web.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis(YAxis.AxisDependency.LEFT);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Pixels per unit of value: the radius spans the y axis range. */
    public float getFactor() {
        return getRadius() / (mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum());
    }

    /** Degrees between two neighbouring entries. */
    public float getSliceAngle() {
        return 360f / mData.getMaxEntryCountSet().getEntryCount();
    }

    /** The value drawn at the center. */
    public float getYChartMin() {
        return mYAxis.getAxisMinimum();
    }

    @Override
    public float getRadius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /** The entry whose slice, centered on its spoke, holds the angle. */
    @Override
    public int getIndexForAngle(float angle) {
        float a = ((angle - getRotationAngle()) % 360f + 360f) % 360f;
        float sliceAngle = getSliceAngle();
        int max = mData.getMaxEntryCountSet().getEntryCount();
        for (int i = 0; i < max; i++) {
            if (sliceAngle * (i + 1) - sliceAngle / 2f > a) {
                return i;
            }
        }
        return 0;
    }
}
