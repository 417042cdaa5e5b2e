/*
 * Keeps one follow-list row's views, found once in FollowListAdapter.getView; the header view's
 * tag carries the row's user for the cache check.
 */
package com.melbeno.sociax.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class FollowViewHolder {

	public ImageView header;
	public TextView usernameText;
	public ImageView verifiedBadge;
	public ImageView verifiedCompanyBadge;
	public ImageView dailyBadge;
	public ImageView sexIcon;
	public TextView followerText;
	public TextView officialText;
	public Button followButton;
}
