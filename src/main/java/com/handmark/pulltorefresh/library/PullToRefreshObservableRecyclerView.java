/*
 * Wraps an ObservableRecyclerView in the pull-to-refresh container and uses the list's first and
 * last attached children to decide whether a pull may start at the top or at the bottom.
 * createRefreshableView builds the view through b, and both readiness checks then read that same
 * mRefreshableView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

@SuppressWarnings("unused")
public class PullToRefreshObservableRecyclerView extends PullToRefreshBase<ObservableRecyclerView> {

    public PullToRefreshObservableRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
            return b(context, attrs);
    }

    /**
     * Builds the list from the given attributes and assigns the recyclerview id, so the view can
     * be looked up by that id.
     */
    protected ObservableRecyclerView b(Context context, AttributeSet attrs) {
          ObservableRecyclerView recyclerView;
            recyclerView = new ObservableRecyclerView(context, attrs);
        recyclerView.setId(R.id.recyclerview);
          return recyclerView;
    }

    // 最后一个子项可见且底部不超出列表时返回 true
    @Override
    protected boolean isReadyForPullEnd() {
        // Stays false unless both the position check and the bottom-edge check pass.
        boolean atBottom = false;
        try {
            // Takes the adapter position of the last attached child. With 20 items, a value of 19
            // meets the last index computed below.
            int lastItemPosition = mRefreshableView.getChildPosition(mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1));
            int lastPosition = mRefreshableView.getAdapter().getItemCount() - 1;
            if (lastItemPosition >= lastPosition) {
                atBottom = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1).getBottom() <= mRefreshableView.getBottom();
            }

        } catch (NullPointerException e) {
            // A NullPointerException, such as the one from getAdapter() returning null when no
            // adapter is set, is printed and leaves the result false.
            e.printStackTrace();
        }
        return atBottom;
    }

    // 列表为空，或第一个子项顶端对齐时返回 true
    @Override
    protected boolean isReadyForPullStart() {
        // With no children the list counts as empty, so a pull from the top is allowed.
        if (mRefreshableView.getChildCount() > 0) {
            int firstItemPosition = mRefreshableView.getChildPosition(mRefreshableView.getChildAt(0));
            if (firstItemPosition == 0) {
                // Ready only when item 0 is attached and its top edge is exactly 0. A partly
                // scrolled first item returns false.
                return mRefreshableView.getChildAt(0).getTop() == 0;
            } else {
                return false;
            }
        }
        return true;
    }
}
