/*
 * Draws a person image and a package image that grow and fade in together according to a progress
 * value. The constructors load the source bitmaps. onMeasure sizes the view from a third bitmap
 * unless the parent fixes the size. onSizeChanged builds the scaled copies, so it must run before
 * the first onDraw. Each setCurrentProgress call stores a scale and an alpha and then redraws.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.R;

public class FirstStepView extends View {

	/**
	 * One Paint is shared by both bitmaps in onDraw, and its alpha is reset from the alpha field
	 * before each draw.
	 */
	private Paint paint;

	private Bitmap packageBitmap;
	private Bitmap personBitmap;
	/**
	 * Used only to measure the view's natural size; it is never drawn.
	 */
	private Bitmap refreshPersonBitmap;
	private Bitmap scaledPackageBitmap;
	private Bitmap scaledPersonBitmap;
	private int width;
	private int height;
	/**
	 * Used in onDraw as the scale factor for both bitmaps; 1 draws them at their scaled size and 0
	 * collapses them to their pivots.
	 */
	private float progress;
	/**
	 * Derived from progress as 255 * progress, so a progress of 0.5 gives 127.
	 */
	private int alpha;

	public FirstStepView(Context context) {
		this(context, null);
	}

	public FirstStepView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FirstStepView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadBitmaps();
	}

	void loadBitmaps() {
		packageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_package);
		personBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_person);
		refreshPersonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_refresh_person1);
		paint = new Paint();
		// Starts fully transparent, so nothing shows until setCurrentProgress supplies an alpha.
		paint.setAlpha(0);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	/**
	 * Under EXACTLY the parent's size wins. Otherwise the bitmap width is used, capped by AT_MOST;
	 * for example, AT_MOST 100 with a 150px bitmap gives 100, and UNSPECIFIED gives 150.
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
				result = Math.min(result, widthSize);
			}
		}
		return result;
	}

	private int measureHeight(int pHeightMeasureSpec) {
		int result = 0;
		int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
		int heightSize = MeasureSpec.getSize(pHeightMeasureSpec);

		if (MeasureSpec.EXACTLY == heightMode) {
			result = heightSize;
		} else {
			result = refreshPersonBitmap.getHeight();
			if (MeasureSpec.AT_MOST == heightMode) {
				result = Math.min(result, heightSize);
			}
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// The person is stretched to fill the whole view. The package is then sized from it at one
		// third of its width and one fifth of its height; a 300x200 view gives a 100x40 package.
		scaledPersonBitmap = Bitmap.createScaledBitmap(personBitmap, width, height, true);
		scaledPackageBitmap = Bitmap.createScaledBitmap(packageBitmap, scaledPersonBitmap.getWidth() / 3,
				scaledPersonBitmap.getHeight() / 5, true);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// Scales about the package's own centre, which sits against the right edge and is centred
		// vertically, so the package grows in place.
		canvas.scale(progress, progress, width - scaledPackageBitmap.getWidth() / 2, height / 2);
		paint.setAlpha(alpha);
		canvas.drawBitmap(scaledPackageBitmap, width - scaledPackageBitmap.getWidth(), height / 2
				- scaledPackageBitmap.getHeight() / 2, paint);
		canvas.restore();
		canvas.save();
		// The person is scaled about the middle of the left edge, so it grows rightward from
		// there; save and restore keep the two scales separate.
		canvas.scale(progress, progress, 0, height / 2);
		paint.setAlpha(alpha);
		canvas.drawBitmap(scaledPersonBitmap, 0, 0, paint);
		canvas.restore();
	}

	public void setCurrentProgress(float pProgress) {
		progress = pProgress;
		// The cast truncates, so 0.999 gives 254 rather than 255.
		alpha=(int)(255*pProgress);
		invalidate();
	}

}
