/*
 * An image-load callback that puts each loaded drawable into the one ImageView it was built with.
 * It also holds the ContactSearchAdapter that created it.
 */
package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

final class ImageViewCallback implements ImageLoadCallback
{
    final ContactSearchAdapter owner;

    private final ImageView imageView;

    ImageViewCallback(ContactSearchAdapter imageowner, ImageView imageview)
    {
    	owner = imageowner;
        imageView = imageview;
    }

    @Override
    public final void onImageLoaded(Drawable drawable)
    {
        imageView.setImageDrawable(drawable);
    }
}
