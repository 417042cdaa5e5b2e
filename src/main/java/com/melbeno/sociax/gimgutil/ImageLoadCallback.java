package com.melbeno.sociax.gimgutil;

import android.graphics.drawable.Drawable;

/**
 * Receives an image that ImageLoader loaded, on the UI thread.
 */
public interface ImageLoadCallback {
	/**
	 * Called only when a load succeeds; a cached image is returned directly instead.
	 */
	public void onImageLoaded(Drawable drawable);
}
