package com.melbeno.sociax.task;

/** The kind of image an ImageLoadTask loads. */
public enum ImageKind {
	/**
	 * Only a label; adding a kind needs no change to how images load.
	 */
	FACE, MIDDLE_THUMB
}
