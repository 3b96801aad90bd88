package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Emulates overscroll-driven pull-to-refresh from reported scroll deltas; targets API 9 overscroll
 * support.
 */
@TargetApi(9)
public final class OverscrollHelper {

    static final String a = "OverscrollHelper";
    /**
     * Default scale factor: overscroll distance moves the header one to one.
     */
    static final float b = 1.0f;


    /**
     * 使用overscroll helper模拟过度滚动和pullreresh
     *
     * @param view            PullToRefreshView（必须）.
     * @param deltaX          滚动进行的水平方向上的滚动单元。
     * @param scrollX         目前在“x”中滚动。
     * @param deltaY          滚动进行的垂直方向上的滚动单元。
     * @param scrollY         在y中滚动的视图。
     * @param isTouchEvent    true if this scroll operation is the result of a touch event.
     */
    public static void a(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                         boolean isTouchEvent) {
        // With scrollRange 0, any newScrollY above the threshold counts as footer overscroll.
        a(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    /**
     * @param view            PullToRefreshView（必须）.
     * @param deltaX          滚动进行的水平方向上的滚动单元。
     * @param scrollX         目前在“x”中滚动。
     * @param deltaY          滚动进行的垂直方向上的滚动单元。
     * @param scrollY         y的滚动视图。
     * @param scrollRange     在y中滚动，这是最大范围的滚动。
     * @param isTouchEvent    true if this scroll operation is the result of a touch event.
     */
    public static void a(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                         int scrollRange, boolean isTouchEvent) {
        // Uses a zero fuzzy threshold and scale factor b, 1.0.
        a(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, b, isTouchEvent);
    }

    /**
     * 使用overscroll助理来模拟overscroll并进行pullreresh
     *
     * @param view            PullToRefreshView（必须）.
     * @param deltaX          在x中滚动。
     * @param scrollX         目前在“x”中滚动。
     * @param deltaY          在y中滚动。
     * @param scrollY         在y中滚动的视图。
     * @param scrollRange     在y中滚动。
     * @param fuzzyThreshold  阈值有一些误差。
     * @param scaleFactor     滚动前滚动的因素。
     * @param isTouchEvent    true if this scroll operation is the result of a touch event.
     */
    public static void a(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY,
                         int scrollRange, int fuzzyThreshold, float scaleFactor, boolean isTouchEvent) {
        // 确保我们可以做pulltorefresh
        final int currentScrollY = view.getScrollY();
        if (view.isPullToRefreshOverScrollEnabled() && !view.isRefreshing()) {
            final PullToRefreshBase.Mode mode = view.getMode();
            // Only non-touch scroll deltas move the header here; a touch event can only reset an
            // OVERSCROLLING state.
            if (mode.permitsPullToRefresh() && !isTouchEvent && deltaY != 0) {
                final int newScrollY = (deltaY + scrollY);
                // Example: scrollY 0, deltaY -30, threshold 0 gives newScrollY -30, so the header
                // moves to scaleFactor * (currentScrollY - 30).
                if (newScrollY < (0 - fuzzyThreshold)) {
                    if (mode.showHeaderLoadingLayout()) {
                        //  状态overscrolling
                        if (0 == currentScrollY) {
                            view.setState(PullToRefreshBase.State.OVERSCROLLING);
                        }
                        view.setHeaderScroll((int) (scaleFactor * (currentScrollY + newScrollY)));
                    }
                } else if (newScrollY > (scrollRange + fuzzyThreshold)) {
                    if (mode.showFooterLoadingLayout()) {
                        // 状态overscrolling
                        if (0 == currentScrollY) {
                            view.setState(PullToRefreshBase.State.OVERSCROLLING);
                        }
                        // Footer offset is the amount past scrollRange, e.g. range 500 and
                        // newScrollY 540 give 40 before scaling.
                        view.setHeaderScroll((int) (scaleFactor * (currentScrollY + newScrollY - scrollRange)));
                    }
                } else if (Math.abs(newScrollY) <= fuzzyThreshold || Math.abs(newScrollY - scrollRange) <= fuzzyThreshold) {
                    // 重下拉刷新状态
                    view.setState(PullToRefreshBase.State.RESET);
                }
            } else if (isTouchEvent
                    && PullToRefreshBase.State.OVERSCROLLING == view.getState()) {
                view.setState(PullToRefreshBase.State.RESET);
            }
        }
    }

    static boolean a(View view) {
        return view.getOverScrollMode() != View.OVER_SCROLL_NEVER;
    }


}
