package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): the view a chart
 * shows over a selected value, inflated from a layout. The stand-in chart selects no values, so
 * it never shows one.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    /** Fills the view for the selected entry. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal offset of the view from the selected point, in pixels. */
    public abstract int getXOffset(float xpos);

    /** Vertical offset of the view from the selected point, in pixels. */
    public abstract int getYOffset(float ypos);
}
