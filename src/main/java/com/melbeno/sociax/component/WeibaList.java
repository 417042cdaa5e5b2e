/*
 * List of weiba boards. A click on the footer row shows a spinner and calls loadMore on the
 * WeibaListAdapter behind the header and footer wrapper. A click on any other row opens that
 * board's post list.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.WeibaListAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.weiba.PostsListActivity;
import com.melbeno.sociax.model.WeibaItem;
import com.melbeno.sociax.unit.ActivityTransition;

public class WeibaList extends SociaxList {
	public WeibaList(Context context) {
		super(context);
	}

	public WeibaList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	@Override
	protected final void onListItemClick(View view, int position, long id) {
		if (view.getId() == R.id.footer_content) {
			ImageView animView = (ImageView) view.findViewById(R.id.anim_view);
			animView.setVisibility(View.VISIBLE);
			ActivityTransition.startAnimation(getContext(), animView, R.drawable.spinner_black_16);
			WeibaListAdapter adapter = (WeibaListAdapter) ((HeaderViewListAdapter) getAdapter())
					.getWrappedAdapter();
			adapter.animView = animView;
			adapter.loadMore();
		} else {

			// The row item must be a WeibaItem. Its id, name, post permission and follow state are
			// passed to PostsListActivity under the keys below.
			WeibaItem item = (WeibaItem) getItemAtPosition(position);  
			Bundle bundle = new Bundle();
			bundle.putInt("weibaId", item.getWeibaId());
			bundle.putString("weibaName", item.getWeibaName());
			bundle.putInt("post_permission", item.getPostPermission());
			bundle.putInt("follow_state", item.getFollowState());
			Thinksns.openActivity(getHostActivity(), PostsListActivity.class, bundle); 
		}
	}
}
