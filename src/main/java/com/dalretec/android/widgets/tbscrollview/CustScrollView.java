/*
 * ScrollView counterpart of CustListView for the opposite edge: atTop is set on ACTION_DOWN when
 * the content is scrolled to its bottom, and an upward drag of more than 2 px then hands the rest
 * of the gesture to the parent.
 */
package com.dalretec.android.widgets.tbscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {

	boolean atTop = true;
	boolean intercepting = true;
	float downY = 0f;

	public CustScrollView(Context context) {
		this(context, null);
	}

	public CustScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
			intercepting = true;
			// Example: range 2000, height 800 and scrollY 1199 give 1999 >= 1998, so being within
			// 2 px of the end counts as the bottom.
			if (getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange() - 2) {
				atTop = true;
			} else {
				atTop = false;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!intercepting) {
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}

			if (atTop) {
				// Positive when the finger has moved up from where it went down.
				float deltaY = downY - ev.getRawY();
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

}
