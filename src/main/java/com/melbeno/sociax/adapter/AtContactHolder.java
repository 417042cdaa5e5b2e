/*
 * Keeps one row's avatar and name views so a reused row skips findViewById.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AtContactHolder
{
    public ImageView headImage;

    public TextView nameText;
}
