/*
 * Chart marker that shows the highlighted value as a whole number in a text view and sits centred
 * just above the touched point; candle entries show their high, other entries their y value.
 */
package com.dalretec.android.widgets.chart;

import android.content.Context;
import android.widget.TextView;

import com.quavavan.client.R;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Utils;

public class MyMarkerView extends MarkerView {

    private TextView valueText;

    public MyMarkerView (Context context, int layoutResource) {
        super(context, layoutResource);
        // Looked up once here so refreshContent only has to set text; the layout passed in must
        // contain tvContent.
        valueText = (TextView)findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A candle entry holds several prices, so only its high is shown, formatted with zero
        // decimal digits like the plain y value.
        if( e instanceof CandleEntry ) {
            CandleEntry ce = (CandleEntry) e;

            valueText.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            valueText.setText("" + Utils.formatNumber(e.getY(), 0, true));
        }
    }

    @Override
    public int getXOffset (float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset (float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }
}
