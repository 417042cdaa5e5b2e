package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

/**
 * Puts an asynchronously loaded reminder icon into the ImageView it was created for.
 */
final class RemindImageCallback implements ImageLoadCallback
{
	final RemindListAdapter adapter;

    private final ImageView imageView;

    RemindImageCallback(RemindListAdapter remindlistadapter, ImageView imageview)
    {
    	adapter = remindlistadapter;
        imageView = imageview;
    }

    @Override
    public final void onImageLoaded(Drawable drawable)
    {
        // Writes to the view it was built with, even if that row has since been recycled.
        imageView.setImageDrawable(drawable);
    }
}
