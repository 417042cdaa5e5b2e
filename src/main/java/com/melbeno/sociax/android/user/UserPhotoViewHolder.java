/*
 * Caches a photo row's text and image views; the adapter stores it in the row's tag.
 */
package com.melbeno.sociax.android.user;

import android.widget.TextView;

import com.melbeno.sociax.pla.ScaleImageView;

final class UserPhotoViewHolder {
	TextView contentText;
	ScaleImageView photoView;
}
