/*
 * Progress bar that paints its progress as a whole-number percentage in white, centred over the
 * bar. setProgress and setMax rebuild the percent text, and onDraw measures that text and draws it
 * on top of the bar.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PercentProgressBar extends ProgressBar {


    String text;
    Paint paint;

    public PercentProgressBar(Context context) {
        super(context);
        System.out.println("1");
        initPaint();
    }

    public PercentProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        System.out.println("2");
        initPaint();
    }

    public PercentProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.out.println("3");
        initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The text is rebuilt before the superclass stores the value and requests a redraw, so the
        // next onDraw shows the new percent.
        this.setText(progress);
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Centres the text bounds. Width 200 with bounds 0..40 gives x = 100 - 20 = 80. Bounds are
        // relative to the baseline, so top -20, bottom 0 and height 60 give y = 30 + 10 = 40.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
        // Refreshes only for a positive max, since setText divides by it.
        if (this.getMax() > 0) {
            this.refreshText();
        }
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
    }

    private void refreshText() {
        this.setText(this.getProgress());
    }

    private void setText(int progress) {
        // Multiplies before dividing so integer math keeps precision: progress 1 of max 3 gives
        // 100 / 3 = 33, shown as "33%".
        this.text = String.valueOf(progress * 100 / this.getMax()) + "%";
    }
}
