package com.github.mikephil.charting.c;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.PieRadarChartBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared touch lookup for charts built on PieRadarChartBase; subclasses map a slice index and
 * touch point to a d.
 */
public abstract class h<T extends PieRadarChartBase> implements e {

    protected T a;
    protected List<d> b = new ArrayList<d>();


    public h(T chart) {
        this.a = chart;
    }

    @Override
    public d a(float x, float y) {

        // A touch farther from the center than getRadius selects nothing.
        float touchDistanceToCenter = a.c(x, y);

        // check if a slice was touched
        if (touchDistanceToCenter > a.getRadius()) {

            // if no slice was touched, return nothing
            return null;

        } else {

            float angle = a.b(x, y);

            if (a instanceof PieChart) {
                angle /= a.getAnimator().a();
            }

            int index = a.a(angle);

            // check if the index could be found
            if (index < 0 || index >= a.getData().p().E()) {
                return null;
            } else {
                return a(index, x, y);
            }
        }
    }

    /**
     * 根据扇区索引和触摸坐标查找对应的项
     */
    protected abstract d a(int index, float x,
                           float y);
}
