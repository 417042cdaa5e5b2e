/*
 * Turns touches on a view into changes to an ImageTransform. A one-finger drag moves its center in
 * proportion to the view size, and a two-finger pinch multiplies its zoom by the change in finger
 * distance. Each change calls notifyObservers. setTransform must be called before any move, since
 * both move paths dereference transform.
 */
package com.melbeno.sociax.unit;

import android.view.MotionEvent;
import android.view.View;

/**
 * 放大缩小图片时 手势处理
 *
 */
public final class ZoomTouchListener implements View.OnTouchListener {
	// 拖动系数
	private final float dragFactor = 0.8f;
	// 变化对象
	private ImageTransform transform;
	// 按下位置
	private float downX;
	/**
	 * downX and downY keep the press point to spot a lift with no movement. lastX and lastY keep
	 * the previous one-finger position, and lastSpan the previous finger distance.
	 */
	private float downY;
	private float lastX;
	private float lastY;
	private float lastSpan;

	public ZoomTouchListener() {
		super();
	}

	public final void setTransform(ImageTransform newTransform) {
		transform = newTransform;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// 获取动作
		int action = e.getAction();
		// 获得点数
		int pointCount = e.getPointerCount();

		switch (pointCount) {
		case 1: {
			// 获取第一个点的坐标
			float x = e.getX();
			float y = e.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN:

				this.downX = x;
				this.downY = y;

				this.lastX = x;
				this.lastY = y;

				return false;
			case MotionEvent.ACTION_MOVE:
				// Movement is scaled by view size: 100 px across a 400 px view with drag factor 0.8
				// shifts the center by 0.2.
				float diffX = (x - this.lastX) / v.getWidth();
				float diffY = (y - this.lastY) / v.getHeight();
				// Subtracting the drag moves the center opposite to the finger, so dragging right
				// lowers centerX.
				transform.setCenterX(transform.getCenterX() - diffX
						* dragFactor);
				transform.setCenterY(transform.getCenterY() - diffY
						* dragFactor);

				transform.notifyObservers();
				this.lastX = x;
				this.lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				// 未移动的抬起不消费事件
				if (e.getX() == downX && e.getY() == downY) {
					return false;
				}
				break;
			default:
				break;
			}
			break;
		}
		case 2: {
			float x1 = e.getX(0);
			float y1 = e.getY(0);
			float x2 = e.getX(1);
			float y2 = e.getY(1);

			// The span is the straight-line distance between the two fingers: points (0,0) and
			// (30,40) give 50.
			float span = (float) Math.pow(
					Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2), 0.5);

			switch (action) {
			// getAction keeps the pointer index bits, so both the second-pointer constant and the
			// plain one are matched.
			case MotionEvent.ACTION_POINTER_2_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				this.lastSpan = span;
				break;
			case MotionEvent.ACTION_MOVE:
				// Zoom scales by the ratio of spans: going from 50 to 60 multiplies it by 1.2.
				transform.setZoom(transform.getZoom()
						* span / this.lastSpan);

				transform.notifyObservers();
				this.lastSpan = span;
				break;
			// When the first finger lifts, dragging continues from the second finger's position,
			// so the image does not jump on the next one-finger move.
			case MotionEvent.ACTION_POINTER_1_UP:
				this.lastX = x2;
				this.lastY = y2;
				break;
			case MotionEvent.ACTION_POINTER_2_UP:
				this.lastX = x1;
				this.lastY = y1;
				break;
			}

			// Every two-finger event is consumed, including those with no matching case.
			return true;
		}
		}
		// One-finger moves and lifts after movement, and events with three or more pointers, are
		// consumed.
		return true;
	}

}
