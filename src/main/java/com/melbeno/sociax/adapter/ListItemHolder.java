/*
 * Holds one list row's avatar, verified icon, name, time and content views, its layout and an
 * index.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ListItemHolder {
	ImageView avatar;
	ImageView verifiedIcon;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	int index;
	RelativeLayout layout;
}
