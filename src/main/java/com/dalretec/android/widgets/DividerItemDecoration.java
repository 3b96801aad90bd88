/*
 * Reserves height px below each item through getItemOffsets and fills that gap in onDraw with a
 * grey rectangle across the list's width inside its horizontal padding. Only the create factory
 * builds it, always with a height of 1 px, and it does not use the context.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1 px line under every item of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint();
    private final int height;

    private DividerItemDecoration(int height) {
        this.height = height;
        paint.setColor(DIVIDER_COLOR);
    }

    public static DividerItemDecoration create(Context context) {
        return new DividerItemDecoration(1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset makes room for the line, so it sits between items instead of over the
        // next one.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The reserved gap lies below the child's bottom margin, so the line starts there, not
            // at the child's bottom edge.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
