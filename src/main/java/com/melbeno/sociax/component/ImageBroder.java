/*
 * Draws the ImageView's picture, then a one-pixel light grey outline over it; the one-pixel
 * padding keeps the picture inside the line.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * An image with a thin grey border.
 */
public class ImageBroder extends ImageView {
	private final Paint border = new Paint();

	public ImageBroder(Context context) {
		super(context);
		border.setColor(Color.LTGRAY);
		border.setStyle(Paint.Style.STROKE);
		setPadding(1, 1, 1, 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Ending at width - 1 and height - 1 keeps the stroke on the last pixels inside the view.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, border);
	}
}
