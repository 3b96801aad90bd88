/*
 * ListView that keeps its parent from intercepting touches except in one case: when a gesture
 * starts with the list scrolled to the top and the finger then moves down more than 2 px, it stops
 * handling the gesture so the parent can take the drag. That decision holds for the rest of the
 * gesture and is reset on the next ACTION_DOWN.
 */
package com.dalretec.android.widgets.tbscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustListView extends ListView {

	boolean atTop = true;
	boolean intercepting = true;
	float downY = 0f;

	public CustListView(Context context) {
		this(context, null);
	}

	public CustListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			intercepting = true;
			atTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!intercepting) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}

			if (atTop) {
				float deltaY = ev.getRawY() - downY;
				if (deltaY > 2) {
					intercepting = false;
					getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
			}
		}

		getParent().requestDisallowInterceptTouchEvent(intercepting);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断是否滑动到顶部
	 */
	private boolean isAtTop() {
		// Counts as at top when there are no rows, or when the first row is position 0 and its top
		// is within 2 px of the top padding.
		return getChildCount() == 0
				|| (getFirstVisiblePosition() == 0
				&& Math.abs(getChildAt(0).getTop() - getPaddingTop()) < 2);
	}

}
