package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List of question categories. A row's title opens or expands its category, so a row tap opens nothing.
 */
public class QuesCateList extends SociaxList {
	/**
	 * A row tap opens nothing; the row's title handles it.
	 */
	public QuesCateList(Context context) {
		super(context);
	}

	public QuesCateList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
