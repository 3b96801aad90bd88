package com.dalretec.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A bottom sheet: its children (from the layout) are the sheet, shown over a dimmed background.
 * It starts hidden; show() slides the sheet up from the bottom, and hide() or a tap on the dimmed
 * area outside the sheet hides it at once.
 */
public class BottomPopupLayout extends FrameLayout {

    private static final int DIM_COLOR = 0x80000000;
    private static final long SLIDE_DURATION = 250;

    public BottomPopupLayout(Context context) {
        this(context, null);
    }

    public BottomPopupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DIM_COLOR);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            Animation slideUp = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slideUp.setDuration(SLIDE_DURATION);
            getChildAt(i).startAnimation(slideUp);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Touches that no child handles end here: all are consumed, so nothing under the popup gets
     * them, and a tap outside every child hides the popup.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !isOverChild(event.getX(), event.getY())) {
            hide();
        }
        return true;
    }

    private boolean isOverChild(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }
}
