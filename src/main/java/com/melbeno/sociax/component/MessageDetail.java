package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The messages of one chat. Its screen sets its own row listener.
 */
public class MessageDetail extends SociaxList {
	/**
	 * With no click override, the row listener set by the screen handles taps.
	 */
	public MessageDetail(Context context) {
		super(context);
	}

	public MessageDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
