/*
 * GridView that tiles a shelf bitmap behind its cells. dispatchDraw paints the tiles first and
 * then lets the grid draw its children on top. The tiles start at the first child's top, so they
 * scroll with the content. No shelf is drawn until one of the setBookShelfBackground overloads
 * supplies a bitmap.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshBookShelfGridView extends GridView {

	private Bitmap bookShelfBitmap;

	public PullToRefreshBookShelfGridView(Context context) {
		super(context);

	}

	public PullToRefreshBookShelfGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBookShelfBackground(int pBitmapResId) {
		bookShelfBitmap = BitmapFactory.decodeResource(getResources(), pBitmapResId);
	}
	
	public void setBookShelfBackground(Bitmap pBitmap) {
		bookShelfBitmap = pBitmap;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (bookShelfBitmap != null) {
			int startY = 0;
			// The first child's top can be negative when its row is partly scrolled off, so the
			// tiles move with the content; with no children the tiles start at 0.
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				startY = child.getTop();
			}
			// Despite its name, this holds the full bitmap width and is the horizontal step
			// between tiles.
			int bookShelfHalfWidth = bookShelfBitmap.getWidth();
			final int imageHeight = bookShelfBitmap.getHeight();
			int drawHeight = startY;
			final int listHeight = getHeight();
			final int listWidth = getWidth();
			while (drawHeight < listHeight) {
				int totalWidth = 0;
				while (totalWidth < listWidth) {
					// A tile that would run past the right edge is shifted left to end exactly
					// there. With a width of 500 and a 200px bitmap, tiles land at 0, 200 and then
					// 300 instead of 400.
					if (totalWidth == 0)
						canvas.drawBitmap(bookShelfBitmap, totalWidth, drawHeight, null);
					else if (totalWidth > listWidth - bookShelfHalfWidth)
						canvas.drawBitmap(bookShelfBitmap, listWidth - bookShelfHalfWidth, drawHeight, null);
					else
						canvas.drawBitmap(bookShelfBitmap, totalWidth, drawHeight, null);
					totalWidth += bookShelfHalfWidth;
				}
				// rows are spaced 2px further apart than the shelf image height
				drawHeight += imageHeight + 2;
			}
		}
		// Called after the tiles so that the grid's children are drawn over the shelf.
		super.dispatchDraw(canvas);
	}
}
