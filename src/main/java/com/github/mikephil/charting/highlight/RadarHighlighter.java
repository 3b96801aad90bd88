package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Radar touch lookup: builds one Highlight per data set at the touched index, then keeps the one closest
 * in radial distance.
 */
public class RadarHighlighter extends PieRadarHighlighter<RadarChart> {


    public RadarHighlighter(RadarChart chart) {
        super(chart);
    }

    @Override
    protected Highlight getClosestHighlight(int index, float x, float y) {

        List<Highlight> highlights = getHighlightsAtIndex(index);

        // Scaled by getFactor before being compared with each high.getY().
        float distanceToCenter = mChart.distanceToCenter(x, y) / mChart.getFactor();

        Highlight closest = null;
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < highlights.size(); i++) {

            Highlight high = highlights.get(i);

            // Strict less-than keeps the first of equally close entries; with no data sets the
            // result is null.
            float cdistance = Math.abs(high.getY() - distanceToCenter);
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
    protected List<Highlight> getHighlightsAtIndex(int xIndex) {

        // The shared mHighlightBuffer is cleared and refilled on every call, so a list returned
        // earlier is overwritten.
        mHighlightBuffer.clear();

        float phaseY = mChart.getAnimator().getPhaseX();
        float phaseX = mChart.getAnimator().getPhaseY();

        float sliceangle = mChart.getSliceAngle();
        float factor = mChart.getFactor();

        // pOut is reused for every set; its float coordinates are copied into each new Highlight.
        com.github.mikephil.charting.utils.MPPointF pOut = com.github.mikephil.charting.utils.MPPointF.getInstance(0f, 0f);
        for (int i = 0; i < mChart.getData().getDataSetCount(); i++) {

            com.github.mikephil.charting.interfaces.datasets.IDataSet set = ((RadarData) mChart.getData()).getDataSetByIndex(i);

            Entry e = set.getEntryForIndex(xIndex);

            float y = (e.getY() - mChart.getYChartMin());

            // Radius grows with the value above getYChartMin; angle is rotation plus xIndex slice
            // steps, e.g. xIndex 2, sliceangle 60, phaseY 1 gives rotation plus 120.
            Utils.getPosition(mChart.getCenterOffsets(), y * factor * phaseX,
                    mChart.getRotationAngle() + (xIndex * sliceangle * phaseY), pOut);

            mHighlightBuffer.add(new Highlight(xIndex, e.getY(), pOut.x, pOut.y, i, set.getAxisDependency()));
        }

        return mHighlightBuffer;
    }
}
