package com.handmark.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * Version switch for setting a view's background (setBackground exists from API 16; older ones use
 * setBackgroundDrawable).
 */
@SuppressWarnings("deprecation")
public class ViewCompat {

	public static void setBackground(View view, Drawable background) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(background);
		} else {
			view.setBackgroundDrawable(background);
		}
	}
}
