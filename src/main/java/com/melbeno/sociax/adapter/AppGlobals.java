package com.melbeno.sociax.adapter;

import com.melbeno.sociax.android.Thinksns;

/**
 * Reaches the running application, which holds the API objects and stores, from code that has no
 * context.
 */
public final class AppGlobals {
	/**
	 * Null until setInstance runs; every getter through AppGlobals depends on that having happened
	 * first.
	 */
	private static Thinksns instance;

	public static void setInstance(Thinksns app) {
		instance = app;
	}

	public static Thinksns getInstance() {
		return instance;
	}
}
