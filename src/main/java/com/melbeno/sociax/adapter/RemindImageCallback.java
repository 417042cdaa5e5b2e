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
    private final String url;

    RemindImageCallback(RemindListAdapter remindlistadapter, ImageView imageview, String url)
    {
    	adapter = remindlistadapter;
        imageView = imageview;
        this.url = url;
    }

    @Override
    public final void onImageLoaded(Drawable drawable)
    {
        // Writes to the view it was built with only while its row still shows the same icon url.
        if (url.equals(imageView.getTag()))
            imageView.setImageDrawable(drawable);
    }
}
