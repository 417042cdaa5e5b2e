/*
 * Defines a two-value answer, YES or NO, with no fields or methods.
 */
package com.melbeno.sociax.android.weibo;

public enum YesNo {
	YES, NO,
}
