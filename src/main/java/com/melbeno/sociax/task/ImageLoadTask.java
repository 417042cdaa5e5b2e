package com.melbeno.sociax.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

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
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.d("Sociax", "image load failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		}
	}
}
