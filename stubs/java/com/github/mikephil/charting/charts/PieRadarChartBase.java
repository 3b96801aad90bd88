package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): the base of the
 * round charts, with the geometry their highlighters use. Angles are in degrees, clockwise from
 * the right (3 o'clock).
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {

    protected float mRotationAngle = 270f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The distance of (x, y) from the center, in pixels. */
    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    /** The angle of (x, y) around the center, from 0 up to 360. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double tx = x - c.x;
        double ty = y - c.y;
        float angle = (float) Math.toDegrees(Math.acos(ty / Math.sqrt(tx * tx + ty * ty)));
        if (x > c.x) {
            angle = 360f - angle;
        }
        angle = angle + 90f;
        if (angle > 360f) {
            angle = angle - 360f;
        }
        return angle;
    }

    /** The index of the entry drawn at the given angle. */
    public abstract int getIndexForAngle(float angle);

    /** The radius of the chart's circle, in pixels. */
    public abstract float getRadius();

    /** Where the first entry is drawn; 270 is the top. */
    public float getRotationAngle() {
        return mRotationAngle;
    }
}
