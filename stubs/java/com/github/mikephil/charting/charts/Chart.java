package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart v3.0.0-beta1 (JitPack only, not served here): the base of every
 * chart, holding its data, x axis and animator. The stand-in draws no description and selects
 * no values, so the marker view is kept but never shown.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected ChartAnimator mAnimator;
    protected boolean mTouchEnabled = true;
    protected MarkerView mMarkerView;
    protected String mDescription = "Description";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Takes up changed data (after ChartData.notifyDataChanged): recomputes the axes' ranges. */
    public abstract void notifyDataSetChanged();

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarkerView(MarkerView view) {
        mMarkerView = view;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    /** Builds the chart up from nothing: the entries over durationMillisX, the heights over durationMillisY. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    /** The center of the area inside the padding. */
    public MPPointF getCenterOffsets() {
        return MPPointF.getInstance(
                getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
    }
}
