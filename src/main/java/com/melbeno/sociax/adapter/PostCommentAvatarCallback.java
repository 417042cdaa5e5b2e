package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

/**
 * Sets the avatar for one post comment row when the asynchronous load ends.
 */
final class PostCommentAvatarCallback implements ImageLoadCallback
{
    private final ImageView imageView;
    final PostCommentAdapter adapter;
    private final String url;
    
    PostCommentAvatarCallback(PostCommentAdapter adapter, ImageView imageView, String url)
    {
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
    }

    /** Sets the avatar only while the row still shows the comment it was loaded for. */
    @Override
    public final void onImageLoaded(Drawable drawable)
    {
        if (url.equals(imageView.getTag()))
            imageView.setImageDrawable(drawable);
    }
}
