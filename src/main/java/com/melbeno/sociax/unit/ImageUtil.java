package com.melbeno.sociax.unit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Image files.
 */
public final class ImageUtil {

	/** The image in the file, or null when it is not one. */
	public static Bitmap decodeFile(File file) {
		// Null also comes back when the file is missing or cannot be read.
		return BitmapFactory.decodeFile(file.getPath());
	}
}
