package com.melbeno.sociax.android.weiba;

/**
 * The two lists of the main weiba screen.
 */
enum WeibaTabType {
	// 微吧
	WEIBA,
	// 帖子
	POST,
}
