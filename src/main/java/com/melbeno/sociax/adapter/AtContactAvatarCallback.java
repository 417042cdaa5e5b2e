/*
 * Puts a loaded avatar drawable into the ImageView it was built with; AtContactAdapter.getView
 * creates one for each row it binds.
 */
package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

final class AtContactAvatarCallback implements ImageLoadCallback
{
    private final ImageView imageView;
    final AtContactAdapter adapter;
    
    AtContactAvatarCallback(AtContactAdapter adapter, ImageView imageView)
    {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(Drawable drawable)
    {
        imageView.setImageDrawable(drawable);
    }
}
