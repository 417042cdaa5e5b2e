/*
 * Holds one notification row's views for reuse through the row's tag.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NotifyViewHolder {
	ImageView icon;
	TextView username;
	TextView content;
	TextView time;
}
