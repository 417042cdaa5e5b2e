package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List of the app center's apps. Each row's check icon installs or removes its app, so a row tap opens nothing.
 */
public class MobileAppList extends SociaxList {
	/**
	 * With no click override, a row tap does nothing of its own.
	 */
	public MobileAppList(Context context) {
		super(context);
	}

	public MobileAppList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
