package com.melbeno.sociax.unit;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Files on the SD card.
 */
public final class StorageUtil {

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The path of a new image file of that name in the app's folder on the SD card. */
	public static String createImagePath(String fileName) throws FileNotFoundException {
		File dir = new File(Environment.getExternalStorageDirectory(), "sociax");
		// An existing folder is reused. A path that exists as a plain file, or a folder that
		// cannot be made, throws.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new FileNotFoundException(dir.getPath());
		}
		// Nothing is created at the returned path.
		return new File(dir, fileName).getPath();
	}
}
