package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared touch lookup for charts built on PieRadarChartBase; subclasses map a slice index and
 * touch point to a Highlight.
 */
public abstract class PieRadarHighlighter<T extends PieRadarChartBase> implements Highlighter {

    protected T mChart;
    protected List<Highlight> mHighlightBuffer = new ArrayList<Highlight>();


    public PieRadarHighlighter(T chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {

        // A touch farther from the center than getRadius selects nothing.
        float touchDistanceToCenter = mChart.distanceToCenter(x, y);

        // check if a slice was touched
        if (touchDistanceToCenter > mChart.getRadius()) {

            // if no slice was touched, return nothing
            return null;

        } else {

            float angle = mChart.getAngleForPoint(x, y);

            if (mChart instanceof PieChart) {
                angle /= mChart.getAnimator().getPhaseY();
            }

            int index = mChart.getIndexForAngle(angle);

            // check if the index could be found
            if (index < 0 || index >= mChart.getData().getMaxEntryCountSet().getEntryCount()) {
                return null;
            } else {
                return getClosestHighlight(index, x, y);
            }
        }
    }

    /**
     * 根据扇区索引和触摸坐标查找对应的项
     */
    protected abstract Highlight getClosestHighlight(int index, float x,
                           float y);
}
