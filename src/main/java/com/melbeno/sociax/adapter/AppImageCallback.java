/*
 * Receives a drawable from the image loader's callback and puts it into the ImageView fixed at
 * construction. AppGridAdapter creates one for each icon it binds and keeps itself as owner.
 */
package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

final class AppImageCallback implements ImageLoadCallback {
	private final ImageView imageView;
	final AppGridAdapter owner;

	AppImageCallback(final AppGridAdapter appGridAdapter, final ImageView imageView_) {
		owner = appGridAdapter;
		this.imageView = imageView_;
	}

	@Override
    public final void onImageLoaded(final Drawable loadedDrawable) {
		imageView.setImageDrawable(loadedDrawable);
	}
}
