/*
 * View whose look comes from the second_step_animation background drawable, since it draws nothing
 * itself. It loads one bitmap only to fix its natural size, and measures the same way
 * FirstStepView does.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.R;

public class SecondStepView extends View {

	/**
	 * Never drawn; its dimensions are the size the view asks for when the parent does not dictate
	 * one.
	 */
	private Bitmap refreshPersonBitmap;

	public SecondStepView(Context context) {
		this(context, null);
	}

	public SecondStepView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SecondStepView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadBitmaps();
	}

	private void loadBitmaps() {
		refreshPersonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_refresh_person1);
		// All that is visible comes from this background; nothing in this class starts or stops
		// it.
		setBackgroundResource(R.drawable.second_step_animation);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	/**
	 * EXACTLY uses the parent's width. Otherwise the bitmap width is used, capped under AT_MOST;
	 * for example, AT_MOST 80 with a 120px bitmap gives 80.
	 */
	private int measureWidth(int pWidthMeasureSpec) {
		int result = 0;
		int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
		int widthSize = MeasureSpec.getSize(pWidthMeasureSpec);
		if (MeasureSpec.EXACTLY == widthMode) {
			result = widthSize;
		} else {
			result = refreshPersonBitmap.getWidth();
			if (MeasureSpec.AT_MOST == widthMode) {
				result = Math.min(widthSize, result);
			}
		}
		return result;
	}

	/**
	 * Same rule applied to height: the parent's exact size, else the bitmap height limited by any
	 * AT_MOST bound.
	 */
	private int measureHeight(int pHeightMeasureSpec) {
		int result = 0;
		int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
		int heightSize = MeasureSpec.getSize(pHeightMeasureSpec);

		if (MeasureSpec.EXACTLY == heightMode) {
			result = heightSize;
		} else {
			result = refreshPersonBitmap.getHeight();
			if (MeasureSpec.AT_MOST == heightMode) {
				result = Math.min(heightSize, result);
			}
		}
		return result;
	}

}
