/*
 * Caches the name and icon views of one grid cell, plus the App last bound to it, so
 * AppGridAdapter can reuse the cell.
 */
package com.melbeno.sociax.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melbeno.sociax.model.App;

public final class AppViewHolder {

	public App app;
	public TextView      nameView;
	ImageView   iconView;
	final AppGridAdapter owner;

	public AppViewHolder(final AppGridAdapter appGridAdapter) {
		owner = appGridAdapter;
	}
}
