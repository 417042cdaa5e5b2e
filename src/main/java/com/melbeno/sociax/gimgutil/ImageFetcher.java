package com.melbeno.sociax.gimgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images by URL on its own worker thread, keeps them in its memory cache and hands each to
 * its view on the UI thread. The view shows the loading image meanwhile, and keeps it when the
 * load fails.
 */
public class ImageFetcher {
	private int loadingImage;
	private ImageCacheConfig cacheConfig;
	/** One worker thread loads for every fetcher. */
	private static Handler worker;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	/** size is the size the images are shown at; they are decoded as they come. */
	public ImageFetcher(Context context, int size) {
		// Each fetcher starts with its own cache; setImageCacheConfig swaps in a shared one.
		cacheConfig = new ImageCacheConfig(context, null);
	}

	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void setImageCacheConfig(ImageCacheConfig config) {
		cacheConfig = config;
	}

	/** Starts the worker thread that loads the images, the first time an image is asked for. */
	public void prepare() {
		// Started on the first call; every later call and fetcher reuses the same thread.
		if (worker == null) {
			HandlerThread thread = new HandlerThread("ImageFetcher");
			thread.start();
			worker = new Handler(thread.getLooper());
		}
	}

	public void loadImage(final String url, final ImageView view) {
		if (url == null) {
			return;
		}
		prepare();
		Bitmap cached = cacheConfig.memoryCache.get(url);
		// A cache hit is shown at once, with no loading image.
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
		// Captured now, so a later setImageCacheConfig does not change where a queued load is
		// stored.
		final ImageCacheConfig config = cacheConfig;
		worker.post(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// On failure nothing is posted, and the view keeps the loading image.
				if (bitmap != null) {
					config.memoryCache.put(url, bitmap);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				}
			}
		});
	}

	/** The image at the URL, or null when it cannot be loaded. */
	public static Bitmap download(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				// decodeStream returns null for data that is not an image, which callers treat as
				// a failed load.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.d("Sociax", "image load failed: " + e);
			return null;
		}
	}
}
