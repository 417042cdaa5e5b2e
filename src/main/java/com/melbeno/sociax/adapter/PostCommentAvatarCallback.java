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
    
    PostCommentAvatarCallback(PostCommentAdapter adapter, ImageView imageView)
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
