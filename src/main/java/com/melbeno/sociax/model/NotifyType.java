package com.melbeno.sociax.model;

/**
 * Kinds of notice the app clears; the name is what is reported.
 */
public enum NotifyType {
	/**
	 * Its name() is the reported text, so renaming the constant changes what is sent.
	 */
	new_follower
}
