package com.github.mikephil.charting.c;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.q;
import com.github.mikephil.charting.h.l;

import java.util.List;

/**
 * Radar touch lookup: builds one d per data set at the touched index, then keeps the one closest
 * in radial distance.
 */
public class i extends h<RadarChart> {


    public i(RadarChart chart) {
        super(chart);
    }

    @Override
    protected d a(int index, float x, float y) {

        List<d> highlights = a(index);

        // Scaled by getFactor before being compared with each high.b().
        float distanceToCenter = a.c(x, y) / a.getFactor();

        d closest = null;
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < highlights.size(); i++) {

            d high = highlights.get(i);

            // Strict less-than keeps the first of equally close entries; with no data sets the
            // result is null.
            float cdistance = Math.abs(high.b() - distanceToCenter);
            if (cdistance < distance) {
                closest = high;
                distance = cdistance;
            }
        }

        return closest;
    }

    /**
     * 返回给定xIndex的高亮显示列表
     */
    protected List<d> a(int xIndex) {

        // The shared list b is cleared and refilled on every call, so a list returned earlier is
        // overwritten.
        b.clear();

        float phaseY = a.getAnimator().b();
        float phaseX = a.getAnimator().a();

        float sliceangle = a.getSliceAngle();
        float factor = a.getFactor();

        // pOut is reused for every set; its float coordinates are copied into each new d.
        com.github.mikephil.charting.h.g pOut = com.github.mikephil.charting.h.g.a(0f, 0f);
        for (int i = 0; i < a.getData().e(); i++) {

            com.github.mikephil.charting.d.b.e set = ((q) a.getData()).a(i);

            Entry e = set.m(xIndex);

            float y = (e.c() - a.getYChartMin());

            // Radius grows with the value above getYChartMin; angle is rotation plus xIndex slice
            // steps, e.g. xIndex 2, sliceangle 60, phaseY 1 gives rotation plus 120.
            l.a(a.getCenterOffsets(), y * factor * phaseX,
                    a.getRotationAngle() + (xIndex * sliceangle * phaseY), pOut);

            b.add(new d(xIndex, e.c(), pOut.a, pOut.b, i, set.z()));
        }

        return b;
    }
}
