/*
 * List of one user's posts, which can sit under a profile header. A click on the header row is
 * ignored. A click on the footer starts a spinner and asks the paged adapter to load more. A click
 * on any other row opens the post detail screen with the post's data and list positions.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BasePagedAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsWeiboContent;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.unit.ActivityTransition;

public class UserWeiboList extends SociaxList {
	public UserWeiboList(Context context) {
		super(context);
	}

	public UserWeiboList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected final void onInitData() {
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		if (view.getId () != R.id.user_info_head) {
			if (view.getId() == R.id.footer_content) {
				ImageView animView = (ImageView) view.findViewById(R.id.anim_view);
				animView.setVisibility(View.VISIBLE);
				ActivityTransition.startAnimation(getContext(), animView, R.drawable.spinner_black_16);
				BasePagedAdapter adapter = (BasePagedAdapter) ((HeaderViewListAdapter) getAdapter())
						.getWrappedAdapter();
				adapter.animView = animView;
				adapter.loadMore();
			} else {
				LinearLayout ll = (LinearLayout) view.findViewById(R.id.weibo_data);
				// Each post row carries its WeiboItem model as the tag of its weibo_data layout. Rows
				// built without that tag would fail here.
				WeiboItem weibo  = (WeiboItem) ll.getTag();
				Bundle bundle = new Bundle();
				// The JSON form of the post is preferred; the raw data is used when getJsonData
				// returns null.
				if (weibo.getJsonData()!=null) {
					bundle.putString("data", weibo.getJsonData());
				} else {
					bundle.putString("data", weibo.getRawData());
				}
				System.err.println(weibo.getWeiboId()+"id");
				// position is the list's own value from getListPosition, and this_position is the
				// index of the tapped row.
				bundle.putInt("position", getListPosition());
				bundle.putInt("this_position", position);
				Thinksns.openActivity(getHostActivity(), ThinksnsWeiboContent.class, bundle);
				
			}
		}
	}
	
	
    /**
     * Only delegates to the inherited addHeaderView.
     */
    public void addHeaderView(View view){
        super.addHeaderView(view);
    }
}
