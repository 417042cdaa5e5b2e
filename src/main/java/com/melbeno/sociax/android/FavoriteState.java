/*
 * Two-valued yes or no state, YES and NO.
 */
package com.melbeno.sociax.android;

public enum FavoriteState{
	YES,NO;
	private FavoriteState (){
		
	}
}
