package com.melbeno.sociax.gimgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory cache an ImageFetcher keeps its images in, named by dir; fetchers given the same
 * config share it. It holds up to an eighth of the app's memory.
 */
public class ImageCacheConfig {
	final LruCache<String, Bitmap> memoryCache;
	private Context context;

	public ImageCacheConfig(Context context, String dir) {
		this.context = context;
		// The limit is in bytes because sizeOf returns bytes; a 64 MB heap gives an 8 MB cache.
		memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Row bytes times height: a 100 x 100 ARGB_8888 bitmap weighs 400 x 100 = 40,000.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
