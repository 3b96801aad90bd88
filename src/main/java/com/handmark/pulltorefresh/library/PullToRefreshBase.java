package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.FooterLoadingLayout;
import com.handmark.pulltorefresh.library.internal.HeaderLoadingLayout;

/**
 * Vertical pull-to-refresh container (Android-PullToRefresh 2.1.1, cut down to what this fork uses).
 * The header sits above the refreshable view and the footer below it, both hidden by negative
 * padding. Pulling down while isReadyForPullStart() (or up while isReadyForPullEnd()) scrolls this
 * view to show them; releasing once the pull passes the header's (footer's) content size refreshes
 * and calls the listener, and onRefreshComplete() scrolls back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The header moves one pixel for every two pixels the finger moves. */
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	private int mTouchSlop;
	private float mLastMotionX, mLastMotionY;
	private float mInitialMotionY;
	private boolean mIsBeingDragged = false;
	private State mState = State.RESET;
	private Mode mMode = Mode.PULL_FROM_START;
	/** The end being pulled: PULL_FROM_START or PULL_FROM_END (for BOTH, set when a pull starts). */
	private Mode mCurrentMode;

	protected T mRefreshableView;

	private HeaderLoadingLayout mHeaderLayout;
	private FooterLoadingLayout mFooterLayout;

	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	private SmoothScrollRunnable mCurrentSmoothScrollRunnable;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Creates the view that is pulled; called once from the constructor.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * @return true when the refreshable view shows its start, so a pull down can begin
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * @return true when the refreshable view shows its end, so a pull up can begin
	 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		if (mode != mMode) {
			mMode = mode;
			updateUIForMode();
		}
	}

	public final State getState() {
		return mState;
	}

	public final boolean isRefreshing() {
		return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
	}

	public final boolean isPullToRefreshOverScrollEnabled() {
		return OverscrollHelper.a(mRefreshableView);
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/**
	 * Ends a refresh: the header or footer resets and scrolls out of view.
	 */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				// The refreshable view does not scroll while refreshing.
				if (isRefreshing()) {
					return true;
				}
				if (isReadyForPull()) {
					checkForPullStart(event);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				mLastMotionY = mInitialMotionY = event.getY();
				mLastMotionX = event.getX();
				mIsBeingDragged = false;
				break;
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mMode.permitsPullToRefresh()) {
			return false;
		}
		if (isRefreshing()) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Reached when no child took the touch, so onInterceptTouchEvent saw no move.
				if (!mIsBeingDragged && isReadyForPull()) {
					checkForPullStart(event);
				}
				if (mIsBeingDragged) {
					mLastMotionY = event.getY();
					mLastMotionX = event.getX();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					mLastMotionY = mInitialMotionY = event.getY();
					mLastMotionX = event.getX();
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					if (mState == State.RELEASE_TO_REFRESH
							&& (null != mOnRefreshListener || null != mOnRefreshListener2)) {
						setState(State.REFRESHING, true);
						return true;
					}
					setState(State.RESET);
					return true;
				}
				break;
		}
		return false;
	}

	/**
	 * Starts a drag when the move is mainly vertical, passes the touch slop and pulls an end that
	 * the mode shows and that is ready. The pull is measured from here.
	 */
	private void checkForPullStart(MotionEvent event) {
		final float y = event.getY(), x = event.getX();
		final float diff = y - mLastMotionY;
		final float absDiff = Math.abs(diff);
		if (absDiff > mTouchSlop && absDiff > Math.abs(x - mLastMotionX)) {
			if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
				mCurrentMode = Mode.PULL_FROM_START;
			} else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
				mCurrentMode = Mode.PULL_FROM_END;
			} else {
				return;
			}
			mLastMotionY = mInitialMotionY = y;
			mLastMotionX = x;
			mIsBeingDragged = true;
		}
	}

	final void setState(State state, final boolean... params) {
		mState = state;
		switch (mState) {
			case RESET:
				onReset();
				break;
			case PULL_TO_REFRESH:
				if (mCurrentMode == Mode.PULL_FROM_END) {
					mFooterLayout.b();
				} else {
					mHeaderLayout.b();
				}
				break;
			case RELEASE_TO_REFRESH:
				if (mCurrentMode == Mode.PULL_FROM_END) {
					mFooterLayout.d();
				} else {
					mHeaderLayout.d();
				}
				break;
			case REFRESHING:
			case MANUAL_REFRESHING:
				onRefreshing(params.length > 0 && params[0]);
				break;
			case OVERSCROLLING:
				// OverscrollHelper moves the header itself through setHeaderScroll.
				break;
		}
	}

	/**
	 * @param doScroll true to keep the header (or footer) in view while refreshing
	 */
	private void onRefreshing(boolean doScroll) {
		if (mMode.showHeaderLoadingLayout()) {
			mHeaderLayout.c();
		}
		if (mMode.showFooterLoadingLayout()) {
			mFooterLayout.c();
		}
		if (doScroll) {
			smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? getFooterSize() : -getHeaderSize());
		}
		callRefreshListener();
	}

	private void onReset() {
		mIsBeingDragged = false;
		mHeaderLayout.a();
		mFooterLayout.a();
		smoothScrollTo(0);
	}

	private void callRefreshListener() {
		if (null != mOnRefreshListener) {
			mOnRefreshListener.onRefresh(this);
		} else if (null != mOnRefreshListener2) {
			if (mCurrentMode == Mode.PULL_FROM_START) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else if (mCurrentMode == Mode.PULL_FROM_END) {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	private boolean isReadyForPull() {
		switch (mMode) {
			case PULL_FROM_START:
				return isReadyForPullStart();
			case PULL_FROM_END:
				return isReadyForPullEnd();
			case BOTH:
				return isReadyForPullEnd() || isReadyForPullStart();
			default:
				return false;
		}
	}

	/**
	 * Moves the header (or footer) with the finger and switches between pull and release states at
	 * the header's (footer's) content size.
	 */
	private void pullEvent() {
		final int newScrollValue;
		final int itemDimension;
		if (mCurrentMode == Mode.PULL_FROM_END) {
			newScrollValue = Math.round(Math.max(mInitialMotionY - mLastMotionY, 0) / FRICTION);
			itemDimension = getFooterSize();
		} else {
			newScrollValue = Math.round(Math.min(mInitialMotionY - mLastMotionY, 0) / FRICTION);
			itemDimension = getHeaderSize();
		}

		setHeaderScroll(newScrollValue);

		if (newScrollValue != 0) {
			final float scale = Math.abs(newScrollValue) / (float) itemDimension;
			if (mCurrentMode == Mode.PULL_FROM_END) {
				mFooterLayout.a(scale);
			} else {
				mHeaderLayout.a(scale);
			}
			if (itemDimension >= Math.abs(newScrollValue)) {
				if (mState != State.PULL_TO_REFRESH) {
					setState(State.PULL_TO_REFRESH);
				}
			} else if (mState != State.RELEASE_TO_REFRESH) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	/**
	 * Scrolls this view: a negative value shows the header, a positive one the footer. The value is
	 * limited to half this view's height.
	 */
	protected final void setHeaderScroll(int value) {
		final int maximumPullScroll = getMaximumPullScroll();
		value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
		if (value < 0) {
			mHeaderLayout.setVisibility(View.VISIBLE);
		} else if (value > 0) {
			mFooterLayout.setVisibility(View.VISIBLE);
		} else {
			mHeaderLayout.setVisibility(View.INVISIBLE);
			mFooterLayout.setVisibility(View.INVISIBLE);
		}
		scrollTo(0, value);
	}

	private void smoothScrollTo(int scrollValue) {
		if (null != mCurrentSmoothScrollRunnable) {
			mCurrentSmoothScrollRunnable.stop();
		}
		final int oldScrollValue = getScrollY();
		if (oldScrollValue != scrollValue) {
			mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, scrollValue);
			post(mCurrentSmoothScrollRunnable);
		}
	}

	private int getHeaderSize() {
		return mHeaderLayout.getContentSize();
	}

	private int getFooterSize() {
		return mFooterLayout.getContentSize();
	}

	private int getMaximumPullScroll() {
		return Math.round(getHeight() / FRICTION);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// The loading layouts read their background and text colours from the PullToRefresh attributes.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mHeaderLayout = new HeaderLoadingLayout(context, a);
		mFooterLayout = new FooterLoadingLayout(context, a);
		a.recycle();

		updateUIForMode();
	}

	/**
	 * Adds the header and footer that the mode shows and removes the others.
	 */
	private void updateUIForMode() {
		if (this == mHeaderLayout.getParent()) {
			removeView(mHeaderLayout);
		}
		if (mMode.showHeaderLoadingLayout()) {
			addView(mHeaderLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (this == mFooterLayout.getParent()) {
			removeView(mFooterLayout);
		}
		if (mMode.showFooterLoadingLayout()) {
			addView(mFooterLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		refreshLoadingViewsSize();
		mCurrentMode = (mMode != Mode.BOTH) ? mMode : Mode.PULL_FROM_START;
	}

	/**
	 * Makes the header and footer a little taller than the largest pull and hides them with
	 * negative padding.
	 */
	private void refreshLoadingViewsSize() {
		final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
		int pTop = 0;
		int pBottom = 0;
		if (mMode.showHeaderLoadingLayout()) {
			mHeaderLayout.setHeight(maximumPullScroll);
			pTop = -maximumPullScroll;
		}
		if (mMode.showFooterLoadingLayout()) {
			mFooterLayout.setHeight(maximumPullScroll);
			pBottom = -maximumPullScroll;
		}
		setPadding(getPaddingLeft(), pTop, getPaddingRight(), pBottom);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
		// The refreshable view fills this view's height; header and footer lie outside it.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableView.getLayoutParams();
		if (lp.height != h) {
			lp.height = h;
			mRefreshableView.requestLayout();
		}
		// Size changes made during a layout pass only apply on the next one.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	public enum Mode {
		/** Pulling is off. */
		DISABLED,
		/** Pull down from the start (top) of the refreshable view. */
		PULL_FROM_START,
		/** Pull up from the end (bottom) of the refreshable view. */
		PULL_FROM_END,
		/** Both ends. */
		BOTH;

		boolean permitsPullToRefresh() {
			return this != DISABLED;
		}

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum State {
		RESET,
		/** Pulled less than the header (footer) size: releasing now does not refresh. */
		PULL_TO_REFRESH,
		/** Pulled past the header (footer) size: releasing now refreshes. */
		RELEASE_TO_REFRESH,
		REFRESHING,
		MANUAL_REFRESHING,
		/** Moved by OverscrollHelper. */
		OVERSCROLLING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		/** Called on a pull from the start (down). */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** Called on a pull from the end (up). */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Scrolls from one header position to another over SMOOTH_SCROLL_DURATION_MS, decelerating.
	 */
	final class SmoothScrollRunnable implements Runnable {
		private final Interpolator mInterpolator = new DecelerateInterpolator();
		private final int mScrollFromY;
		private final int mScrollToY;
		private boolean mContinueRunning = true;
		private long mStartTime = -1;
		private int mCurrentY;

		SmoothScrollRunnable(int fromY, int toY) {
			mScrollFromY = fromY;
			mScrollToY = toY;
			mCurrentY = fromY;
		}

		@Override
		public void run() {
			if (mStartTime == -1) {
				mStartTime = SystemClock.uptimeMillis();
			} else {
				long normalizedTime = (1000 * (SystemClock.uptimeMillis() - mStartTime)) / SMOOTH_SCROLL_DURATION_MS;
				normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
				final int deltaY = Math.round((mScrollFromY - mScrollToY)
						* mInterpolator.getInterpolation(normalizedTime / 1000f));
				mCurrentY = mScrollFromY - deltaY;
				setHeaderScroll(mCurrentY);
			}
			if (mContinueRunning && mScrollToY != mCurrentY) {
				ViewCompat.postOnAnimation(PullToRefreshBase.this, this);
			}
		}

		void stop() {
			mContinueRunning = false;
			removeCallbacks(this);
		}
	}
}
