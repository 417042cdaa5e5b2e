/*
 * Lays children out as full-width pages in a row and moves between them by scrolling. A horizontal
 * move past the touch slop is taken from the children and dragged with the finger. On release it
 * snaps to the nearest page, animated by the Scroller and stepped in computeScroll. currentScreen
 * is restored by onLayout and changed only in snapToScreen, which notifies both listeners when the
 * page changes.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, each as wide as the layout; a horizontal drag moves to the next or previous
 * page. A page change is reported to the listener and to a bound PageControlView.
 */
public class ScrollLayout extends ViewGroup {
	private final Scroller scroller;
	private final int touchSlop;
	private int currentScreen;
	private float downX;
	private float lastX;
	private PageChangeListener viewChangeListener;
	/** Set by PageControlView.bindScrollLayout. */
	PageChangeListener pageControl;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Page i spans x from i*width to (i+1)*width; with width 480, page 2 sits at
			// 960..1440, and scrolling to currentScreen*width brings it into view.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// Re-applying the scroll after every layout keeps the current page in view when the width
		// changes.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			lastX = downX;
		}
		// Returning true only once a move passes the slop leaves taps and small moves to the
		// children; after that, the gesture's events come to onTouchEvent.
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - x), 0);
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Picks the nearest page by rounding: width 480 and scrollX 700 give (700+240)/480 =
			// 1. Math.max guards against dividing by zero when the width is 0.
			snapToScreen((getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1));
			break;
		}
		return true;
	}

	private void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		scroller.startScroll(getScrollX(), 0, screen * getWidth() - getScrollX(), 0, 300);
		invalidate();
		if (screen != currentScreen) {
			currentScreen = screen;
			if (viewChangeListener != null) {
				viewChangeListener.onPageChanged(screen);
			}
			if (pageControl != null) {
				pageControl.onPageChanged(screen);
			}
		}
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public void setOnViewChangeListener(PageChangeListener listener) {
		viewChangeListener = listener;
	}
}
