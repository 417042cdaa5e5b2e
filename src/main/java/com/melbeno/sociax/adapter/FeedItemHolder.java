package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one feed row's views along with the FeedAdapter it belongs to.
 */
public final class FeedItemHolder
{
    final FeedAdapter adapter;
    ImageView headImage;

    TextView nameView;

    TextView timeView;

    TextView floorView;

    TextView contentView;

    public FeedItemHolder(FeedAdapter adapter)
    {
        this.adapter = adapter;
    }
}
