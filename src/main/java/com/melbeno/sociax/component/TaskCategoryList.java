/*
 * A SociaxList that adds no behaviour: row taps open nothing, and footer taps load more.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List of task categories.
 */
public class TaskCategoryList extends SociaxList {
	public TaskCategoryList(Context context) {
		super(context);
	}

	public TaskCategoryList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
