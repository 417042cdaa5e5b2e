package com.melbeno.sociax.unit;

import java.util.Observable;

/**
 * The zoom and the centre (as fractions of the view) of a shown image; ZoomTouchListener changes
 * them and then notifies the observers that draw the image.
 */
public final class ImageTransform extends Observable {
	/**
	 * The transform starts centred at half the width and height, with no zoom.
	 */
	private float centerX = 0.5f;
	private float centerY = 0.5f;
	private float zoom = 1f;

	public float getCenterX() {
		return centerX;
	}

	public void setCenterX(float centerX) {
		this.centerX = centerX;
		// The setters only mark the change. Observers hear nothing until notifyObservers() is
		// called.
		setChanged();
	}

	public float getCenterY() {
		return centerY;
	}

	public void setCenterY(float centerY) {
		this.centerY = centerY;
		setChanged();
	}

	public float getZoom() {
		return zoom;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
		setChanged();
	}
}
