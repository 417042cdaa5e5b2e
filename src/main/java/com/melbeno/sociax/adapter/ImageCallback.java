/*
 * Receives the drawable once the image loader finishes and sets it on the ImageView given at
 * construction.
 */
package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

// 图像异步回调
final class ImageCallback implements ImageLoadCallback {
	final ContactListAdapter host;
	private final ImageView imageView;

	ImageCallback(ContactListAdapter host, ImageView imageView) {
		super();
		this.host = host;
		this.imageView = imageView;
	}

	@Override
	public final void onImageLoaded(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

}
