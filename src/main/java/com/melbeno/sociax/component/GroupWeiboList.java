package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A group's weibo list, made in code. A row opens the weibo like any WeiboList row.
 */
public class GroupWeiboList extends WeiboList {
	/**
	 * Both constructors only pass on. Row taps are handled by WeiboList.
	 */
	public GroupWeiboList(Context context) {
		super(context);
	}

	public GroupWeiboList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
