package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List of system notices. A notice opens nothing.
 */
public class SystemNotifyList extends SociaxList {
	/**
	 * SociaxList's constructor registers the row-tap listener for this list.
	 */
	public SystemNotifyList(Context context) {
		super(context);
	}

	public SystemNotifyList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
