/*
 * Draws one dot per child of a ScrollLayout, lighting the current one. bindScrollLayout reads the
 * child count once, sets a PageChangeAdapter around this view as the layout's pageControl, and
 * takes the current screen, so it should be called after the layout has its pages. setCurrentPage
 * redraws at once.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ScrollLayout, with the current page's dot lit.
 */
public class PageControlView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int currentPage;

	public PageControlView(Context context) {
		super(context);
	}

	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindScrollLayout(ScrollLayout layout) {
		count = layout.getChildCount();
		layout.pageControl = new PageChangeAdapter(this);
		setCurrentPage(layout.getCurrentScreen());
	}

	public void setCurrentPage(int page) {
		currentPage = page;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = 4 * getResources().getDisplayMetrics().density;
		float step = radius * 4;
		// Dots are centred: at density 2, radius 8 and step 32 pixels; with 3 pages on a 200-pixel
		// width x = (200 - 64) / 2 = 68, so dots sit at 68, 100, 132.
		float x = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
