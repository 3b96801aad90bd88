/*
 * Inflates the pull-up footer layout into this frame and exposes its size. All five callbacks
 * required by c are left empty, so only the sizing methods do anything.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.c;

public class FooterLoadingLayout extends FrameLayout implements c{

	private FrameLayout innerLayout;

	public FooterLoadingLayout(Context context, TypedArray attrs) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.pull_up_refresh_footer, this);
		innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
	}

	/**
	 * Does nothing; the footer shows no state changes.
	 */
	@Override
	public void a(float pScaleOfLayout) {
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
	}

	/**
	 * Reports the inflated inner frame's height, not this view's own height, which setHeight may
	 * have changed.
	 */
	public int getContentSize() {
		return innerLayout.getHeight();
	}
	/**
	 * Assumes layout params are already set, which means the view must have been added to a parent
	 * first.
	 */
	public final void setWidth(int pWidth) {
		getLayoutParams().width = pWidth;
		requestLayout();
	}

	public final void setHeight(int pHeight) {
		getLayoutParams().height = pHeight;
		requestLayout();
	}


}
