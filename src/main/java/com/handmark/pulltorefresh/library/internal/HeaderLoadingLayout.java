/*
 * Header for pull-down refresh. It inflates its layout, finds the title, subtitle, progress bar
 * and arrow, and applies optional colours and background from the passed style attributes. It
 * finishes by calling a() to enter the idle state. The state methods a, b, c and d then switch the
 * title label, the arrow rotation and the visibility of the progress bar. The label setters only
 * store text, which appears on the next state change.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.b;
import com.handmark.pulltorefresh.library.c;

public class HeaderLoadingLayout extends FrameLayout implements b,c {

	static final int ANIMATION_DURATION = 200;
	static final Interpolator INTERPOLATOR = new LinearInterpolator();

	/**
	 * Turns the arrow by 180 degrees about its centre. Fill-after keeps it turned once the
	 * animation ends.
	 */
	private final Animation flipAnimation;
	/**
	 * Runs from -180 back to 0, so it begins where flipAnimation left the arrow.
	 */
	private final Animation reverseFlipAnimation;

	private CharSequence pullDownLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;
	private FrameLayout innerLayout;
	private ImageView arrowImageView;
	private final TextView subTitleText;
	private ProgressBar progressBar;
	private final TextView titleText;

	public HeaderLoadingLayout(Context context, TypedArray attrs) {
		super(context);
		flipAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(INTERPOLATOR);
		flipAnimation.setDuration(ANIMATION_DURATION);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(INTERPOLATOR);
		reverseFlipAnimation.setDuration(ANIMATION_DURATION);
		reverseFlipAnimation.setFillAfter(true);

		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, true);

		innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		titleText = (TextView) innerLayout.findViewById(R.id.tvTitle);
		subTitleText = (TextView) innerLayout.findViewById(R.id.tvSubtitle);
		progressBar = (ProgressBar) innerLayout.findViewById(R.id.progressBar);
		arrowImageView = (ImageView) innerLayout.findViewById(R.id.arrow);
		progressBar.setVisibility(View.INVISIBLE);
		((FrameLayout.LayoutParams) innerLayout.getLayoutParams()).gravity = Gravity.BOTTOM;

		pullDownLabel = context.getString(R.string.pull_down_refresh);
		refreshingLabel = context.getString(R.string.refresh_going);
		releaseLabel = context.getString(R.string.release_refresh);

		// Styles
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
			Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
			if (null != background) {
				ViewCompat.setBackground(this, background);
			}
		}
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
			ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
			if (null != colors) {
				setTextColor(colors);
			}
		}
		// Runs after the main text colour, so a subtitle colour set here overrides the one
		// setTextColor gave the subtitle.
		if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderSubTextColor)) {
			ColorStateList colors = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderSubTextColor);
			if (null != colors) {
				setSubTextColor(colors);
			}
		}
		// Sets the initial idle state: arrow visible and unrotated, spinner hidden, pull-down
		// label shown.
		a();
	}

	@Override
	public void a(float pScaleOfLayout) {

	}

	@Override
	public final void a() {
		// Clearing the animation drops the fill-after rotation, so the arrow returns to pointing
		// in its original direction.
		arrowImageView.clearAnimation();
		arrowImageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		titleText.setText(pullDownLabel);
	}

	@Override
	public void b() {
		// The arrow turns back only if it is currently holding the flip, so a back-swing never
		// starts from an unflipped arrow.
		if (flipAnimation == arrowImageView.getAnimation()) {
			arrowImageView.startAnimation(reverseFlipAnimation);
		}
		titleText.setText(pullDownLabel);
	}

	@Override
	public void c() {
		// Clears the arrow's rotation and hides the arrow in favour of the spinner while a refresh
		// runs.
		arrowImageView.clearAnimation();
		titleText.setText(refreshingLabel);
		progressBar.setVisibility(View.VISIBLE);
		arrowImageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void d() {
		// Starts the flip on every call, so repeated calls replay the rotation from 0.
		arrowImageView.startAnimation(flipAnimation);
		titleText.setText(releaseLabel);
	}

	/**
	 * Takes effect the next time a, b or d sets the title.
	 */
	@Override
	public void setPullDownLabel(CharSequence pullLabel) {
		pullDownLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	private void setSubTextColor(ColorStateList color) {
		if (null != subTitleText) {
			subTitleText.setTextColor(color);
		}
	}

	/**
	 * Colours both title and subtitle; skipping nulls covers views missing from the inflated
	 * layout.
	 */
	private void setTextColor(ColorStateList color) {
		if (null != titleText) {
			titleText.setTextColor(color);
		}
		if (null != subTitleText) {
			subTitleText.setTextColor(color);
		}
	}


	/**
	 * Requires layout params, so the view must already be attached to a parent.
	 */
	public final void setHeight(int pHeight) {
		getLayoutParams().height = pHeight;
		requestLayout();
	}

	public final void setWidth(int pWidth) {
		getLayoutParams().width = pWidth;
		requestLayout();
	}

	/**
	 * Measures the inner content rather than the header, so callers can tell how far the header
	 * must open to reveal it.
	 */
	public final int getContentSize() {
		return innerLayout.getHeight();
	}
}
