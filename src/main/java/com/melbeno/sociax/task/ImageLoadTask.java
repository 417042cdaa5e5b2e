package com.melbeno.sociax.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageFetcher;

/**
 * Loads one image by URL off the UI thread and sets it on the view. A failed load leaves the view
 * as it was.
 */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	private final ImageView view;

	/** The kind (face or thumbnail) does not change how the image is loaded. */
	public ImageLoadTask(ImageView view, ImageKind kind) {
		this.view = view;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		// Only urls[0] is loaded, so execute must be given at least one URL.
		return ImageFetcher.download(urls[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			// onPostExecute runs on the UI thread, so the view can be touched here.
			view.setImageBitmap(bitmap);
		}
	}
}
