package com.melbeno.sociax.pla;

/**
 * Called when a TSPhotoListView is scrolled to its end and may hold more.
 */
public interface LoadMoreListener {
	/**
	 * Called once per end reached; setHasMore(true) arms it again.
	 */
	public void onLoadMore();
}
