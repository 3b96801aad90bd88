package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): the pie chart. The
 * app uses only its type (the held highlighter tests for it), so no pie is offered.
 */
public abstract class PieChart extends PieRadarChartBase<ChartData<IDataSet>> {

    public PieChart(Context context) {
        super(context);
    }
}
