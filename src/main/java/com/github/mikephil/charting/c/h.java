package com.github.mikephil.charting.c;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Highlighter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared touch lookup for charts built on PieRadarChartBase; subclasses map a slice index and
 * touch point to a Highlight.
 */
public abstract class h<T extends PieRadarChartBase> implements Highlighter {

    protected T a;
    protected List<Highlight> b = new ArrayList<Highlight>();


    public h(T chart) {
        this.a = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {

        // A touch farther from the center than getRadius selects nothing.
        float touchDistanceToCenter = a.distanceToCenter(x, y);

        // check if a slice was touched
        if (touchDistanceToCenter > a.getRadius()) {

            // if no slice was touched, return nothing
            return null;

        } else {

            float angle = a.getAngleForPoint(x, y);

            if (a instanceof PieChart) {
                angle /= a.getAnimator().getPhaseY();
            }

            int index = a.getIndexForAngle(angle);

            // check if the index could be found
            if (index < 0 || index >= a.getData().getMaxEntryCountSet().getEntryCount()) {
                return null;
            } else {
                return a(index, x, y);
            }
        }
    }

    /**
     * 根据扇区索引和触摸坐标查找对应的项
     */
    protected abstract Highlight a(int index, float x,
                           float y);
}
