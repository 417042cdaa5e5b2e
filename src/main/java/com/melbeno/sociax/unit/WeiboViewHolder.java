/*
 * Holds the row's views found during one bind; each bind creates a new holder and passes it to the
 * like click listener.
 */
package com.melbeno.sociax.unit;

import android.widget.ImageView;
import android.widget.TextView;

public final class WeiboViewHolder {
    public TextView userName;
    public TextView content;
    public TextView from;
    public TextView ctime;
    public ImageView userHeader;
    public ImageView imageSlot;
    public ImageView diggIcon;
    public TextView diggNum;
    public ImageView avatarBadge;
    public TextView linkText;
}
