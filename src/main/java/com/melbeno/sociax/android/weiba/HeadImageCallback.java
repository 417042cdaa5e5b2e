/*
 * Puts the drawable delivered by an ImageLoader load into the ImageView given at construction.
 * PostsDetailActivity passes it the post author's avatar view.
 */
package com.melbeno.sociax.android.weiba;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melbeno.sociax.gimgutil.ImageLoadCallback;

final class HeadImageCallback implements ImageLoadCallback {

    HeadImageCallback(PostsDetailActivity detailScreen, ImageView image) {
        activity = detailScreen;
        imageView = image;
    }

    public void onImageLoaded(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    private final ImageView imageView;
    final PostsDetailActivity activity;
}
