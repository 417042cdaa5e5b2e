/*
 * A plain holder of five ImageView and three TextView fields, with no behavior.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

	public ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
	public TextView textView1, textView2, textView3;

}
