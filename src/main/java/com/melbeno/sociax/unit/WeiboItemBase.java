/*
 * Static helpers for weibo view builders. They load a user's avatar, using a cached bitmap when
 * one exists, start asynchronous image loads, and clear the views a previous bind inserted. The
 * ids 222, 111 and 4444 are the ones WeiboViewBuilder gives to attachment images, repost boxes and
 * weiba repost boxes.
 */
package com.melbeno.sociax.unit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.task.ImageLoadTask;
import com.melbeno.sociax.model.WeiboItem;

public abstract class WeiboItemBase {

    protected static void loadAvatar(WeiboItem weibo,
            View weiboView, ImageView userHeader) {
        final Thinksns app = (Thinksns) weiboView.getContext()
                .getApplicationContext();
        userHeader.setTag(weibo);
        // The default header is set first, so a recycled view does not keep the previous user's
        // face while the load runs, or at all when image loading is off.
        userHeader.setImageDrawable(weiboView.getContext().getResources()
                .getDrawable(R.drawable.header));
        if (app.isImageLoadEnabled()) {
            // Whether isNullForFace() is true or the cached bitmap is null, the face URL is
            // fetched asynchronously; only a non-null cached bitmap is shown directly.
            if (weibo.isNullForFace()) {
                loadImage(weibo.getUserFace(), userHeader, ImageKind.FACE);
            } else {
                Bitmap cachedFace = weibo.getFaceBitmap();
                if (cachedFace == null) {
                    loadImage(weibo.getUserFace(), userHeader, ImageKind.FACE);
                } else {
                    userHeader.setImageBitmap(cachedFace);
                }
            }
        }
    }

    protected static void loadImage(String url, ImageView imageview,
            ImageKind type) {
        new ImageLoadTask(imageview, type).execute(url);
    }

    // Removes views added by an earlier bind: image (222), repost (111) and weiba repost (4444).
    protected static void removeExtraViews(LinearLayout weiboData) {
        ImageView img = (ImageView) weiboData.findViewById(222);
        LinearLayout repost = (LinearLayout) weiboData.findViewById(111);
        LinearLayout repostWeiba = (LinearLayout) weiboData.findViewById(4444);
        // Each id is looked up once, so one call removes at most the first match found for each
        // id.
        if (img != null) {
            weiboData.removeViewInLayout(img);
        }

        if (repost != null) {
            weiboData.removeViewInLayout(repost);
        }
        
        if (repostWeiba != null) {
            weiboData.removeViewInLayout(repostWeiba);
        }
    }
}
