/*
 * Holds a row's label text view and icon image view.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TopicViewHolder {
	public TextView label;
	public ImageView icon;
}
