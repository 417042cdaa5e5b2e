/*
 * Keeps the five views of one post comment row, stored as the row's tag by
 * PostCommentAdapter.getView.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PostCommentHolder
{
    ImageView headImage;

    TextView nameView;

    TextView timeView;

    TextView floorView;

    TextView contentView;
}
