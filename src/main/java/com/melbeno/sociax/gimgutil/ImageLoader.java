package com.melbeno.sociax.gimgutil;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads images by URL off the UI thread into a memory cache that all loaders share.
 * loadDrawable returns a cached image at once; otherwise it returns null and hands the image to
 * the callback on the UI thread once loaded. A failed load calls nothing back.
 */
public class ImageLoader {
	/**
	 * Static, so all loaders share one cache of up to an eighth of the heap.
	 */
	private static final ImageCacheConfig cache = new ImageCacheConfig(null, null);
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public Drawable loadDrawable(final String url, final ImageLoadCallback callback) {
		if (url == null) {
			return null;
		}
		Bitmap cached = cache.memoryCache.get(url);
		if (cached != null) {
			// On a cache hit the callback is not called.
			return new BitmapDrawable(cached);
		}
		// One new thread per missing image; two calls for the same URL both download it.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageFetcher.download(url);
				if (bitmap != null) {
					cache.memoryCache.put(url, bitmap);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							callback.onImageLoaded(new BitmapDrawable(bitmap));
						}
					});
				}
			}
		}.start();
		// Null means pending or failed; the callback follows only on success.
		return null;
	}
}
