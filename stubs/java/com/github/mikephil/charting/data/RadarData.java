package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): the data of a radar
 * chart.
 */
public class RadarData extends ChartData<IDataSet> {

    public RadarData(IDataSet... dataSets) {
        super(dataSets);
    }
}
