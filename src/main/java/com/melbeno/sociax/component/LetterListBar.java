/*
 * Draws 27 index labels in equal bands down the view's full height and maps touches to them. A
 * touch or drag sends a label to the TextResultListener once, when it first enters that label's
 * band, and lifting the finger resets chosen to -1, so the next touch on the same letter sends it
 * again.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters, "#" and A to Z. Touching one reports that letter to the listener.
 */
public class LetterListBar extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextResultListener listener;
	private int chosen = -1;

	public LetterListBar(Context context) {
		super(context);
	}

	public LetterListBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLetterChangedListener(TextResultListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// On a 540-pixel view each band is 540 / 27 = 20 pixels: text 16 high, baseline at 20 * (i
		// + 1) - 4.
		float height = getHeight() / (float) LETTERS.length;
		paint.setColor(Color.GRAY);
		paint.setTextSize(height * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, height * (i + 1) - height * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch at y 250 on a 540-pixel view gives 250 / 540 * 27 = 12.5, so index 12, "L";
		// drags above or below the view clamp to "#" or "Z".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		index = Math.max(0, Math.min(index, LETTERS.length - 1));
		if (event.getAction() == MotionEvent.ACTION_UP) {
			chosen = -1;
		} else if (index != chosen) {
			chosen = index;
			if (listener != null) {
				listener.onTextSelected(LETTERS[index]);
			}
		}
		// Returning true keeps the whole gesture, moves and the lift included, coming to this
		// view.
		return true;
	}
}
