/*
 * Receives a drawable from the image loader's callback and sets it on the ImageView given at
 * construction, keeping the FindListAdapter it was created with as owner.
 */
package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

final class FindImageCallback implements ImageLoadCallback {
	private final ImageView imageView;
	final FindListAdapter owner;

	FindImageCallback(final FindListAdapter findListAdapter, final ImageView imageView_) {
		owner = findListAdapter;
		this.imageView = imageView_;
	}

	@Override
    public final void onImageLoaded(final Drawable loadedDrawable) {
		imageView.setImageDrawable(loadedDrawable);
	}
}
