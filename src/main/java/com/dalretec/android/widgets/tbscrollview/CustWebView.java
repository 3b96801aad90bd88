/*
 * WebView that keeps its parent from intercepting touches, except that a single-finger downward
 * drag of more than 2 px, started while the page is scrolled to the top, hands the rest of the
 * gesture to the parent.
 */
package com.dalretec.android.widgets.tbscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustWebView extends WebView {

	boolean atTop = true;
	boolean intercepting = true;
	float downY = 0f;

	public CustWebView(Context context) {
		this(context, null);
	}

	public CustWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public CustWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Multi-finger events skip the drag check and set intercepting back on, so pinch gestures
		// stay with the web view even after a hand-off.
		if (ev.getPointerCount() > 1) {
			intercepting = true;

		} else {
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
		}

		getParent().requestDisallowInterceptTouchEvent(intercepting);
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		return getScrollY() == 0;
	}

}
