package com.dalretec.android.widgets.tbscrollview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two full-size pages stacked vertically, the second below the first. Dragging the first page up
 * far or fast enough brings in the second (and tells the OnNextPageListener once it has settled);
 * dragging the second down brings the first back. The pages' scrolling children (CustScrollView,
 * CustWebView, CustListView) let a drag through to this layout only at their end.
 */
public class DragPagingLayout extends ViewGroup {

    public interface OnNextPageListener {
        void onNextPage();
    }

    /** Release speed in px/s that turns the page whatever the distance dragged. */
    private static final int VEL_THRESHOLD = 100;
    private static final int SWITCH_DISTANCE_DIP = 80;

    private final ViewDragHelper dragHelper;
    private final int switchDistance;
    private View page1;
    private View page2;
    private int pageHeight;
    /** 0 while the first page shows, 1 while the second does. */
    private int currentPage = 0;
    private boolean nextPagePending;
    private OnNextPageListener nextPageListener;

    public DragPagingLayout(Context context) {
        this(context, null);
    }

    public DragPagingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        switchDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SWITCH_DISTANCE_DIP,
                getResources().getDisplayMetrics());
    }

    public void setNextPageListener(OnNextPageListener listener) {
        nextPageListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        page1 = getChildAt(0);
        page2 = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        pageHeight = getMeasuredHeight();
        int width = getMeasuredWidth();
        int top1 = currentPage == 0 ? 0 : -pageHeight;
        page1.layout(0, top1, width, top1 + pageHeight);
        page2.layout(0, top1 + pageHeight, width, top1 + 2 * pageHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            notifyNextPage();
        }
    }

    private void notifyNextPage() {
        if (nextPagePending) {
            nextPagePending = false;
            if (nextPageListener != null) {
                nextPageListener.onNextPage();
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return pageHeight;
        }

        /**
         * The first page moves between its own top and one page up, the second between its own
         * top and one page down.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (child == page1) {
                return Math.max(-pageHeight, Math.min(0, top));
            }
            return Math.max(0, Math.min(pageHeight, top));
        }

        /**
         * The other page moves along, so the two stay stacked.
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            (changedView == page1 ? page2 : page1).offsetTopAndBottom(dy);
            ViewCompat.postInvalidateOnAnimation(DragPagingLayout.this);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            if (releasedChild == page1) {
                boolean next = yvel < -VEL_THRESHOLD || page1.getTop() < -switchDistance;
                finalTop = next ? -pageHeight : 0;
                nextPagePending = next && currentPage == 0;
                currentPage = next ? 1 : 0;
            } else {
                boolean back = yvel > VEL_THRESHOLD || page2.getTop() > switchDistance;
                finalTop = back ? pageHeight : 0;
                currentPage = back ? 0 : 1;
            }
            if (dragHelper.smoothSlideViewTo(releasedChild, 0, finalTop)) {
                ViewCompat.postInvalidateOnAnimation(DragPagingLayout.this);
            } else {
                notifyNextPage();
            }
        }
    }
}
