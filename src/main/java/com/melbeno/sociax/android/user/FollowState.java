package com.melbeno.sociax.android.user;

/**
 * Tag on a yes/no button (follow, blacklist, favorite): YES means the state is on, so a click
 * turns it off.
 */
public enum FollowState{
	/**
	 * The click listeners compare the tag only with YES. Any other tag, including none, is treated
	 * as off.
	 */
	YES,NO;
	private FollowState (){
		
	}
}
