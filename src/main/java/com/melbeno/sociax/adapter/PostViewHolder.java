package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's child views so findViewById runs only when a row is first inflated.
 */
final class PostViewHolder {
	TextView title;
	TextView author;
	TextView count;
	TextView time;
	ImageView topIcon;
	ImageView digestIcon;
	ImageView verified;
	ImageView commentVerified;
}
