package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one feed row's views along with the PostCommentAdapter it belongs to.
 */
public final class FeedItemHolder
{
    final PostCommentAdapter adapter;
    ImageView headImage;

    TextView nameView;

    TextView timeView;

    TextView floorView;

    TextView contentView;

    public FeedItemHolder(PostCommentAdapter adapter)
    {
        this.adapter = adapter;
    }
}
