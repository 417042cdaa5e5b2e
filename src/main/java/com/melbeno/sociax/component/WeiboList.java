/*
 * Post list with paged loading. A footer click shows a spinner and calls loadMore on the
 * BasePagedAdapter wrapped by the HeaderViewListAdapter; any other row opens ThinksnsWeiboContent
 * for its post.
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

public class WeiboList extends SociaxList {
	public WeiboList(Context context) {
		super(context);
	}

	public WeiboList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Not final, unlike the other lists here, so subclasses can change how clicks are handled.
	 */
	@Override
	protected  void onListItemClick(View view, int position, long id) {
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
			// The row's WeiboItem model is read from the tag on weibo_data, not from the adapter
			// position.
			WeiboItem weibo  = (WeiboItem) ll.getTag();   
			Bundle bundle = new Bundle();
			// The JSON form is sent when present, otherwise the raw data, always under the key
			// data.
			if (weibo.getJsonData()!=null) {
				bundle.putString("data", weibo.getJsonData());
			} else {
				bundle.putString("data", weibo.getRawData());
			}
			// Both the list's own position and the index of the tapped row are sent along with the
			// post.
			bundle.putInt("position", getListPosition());
			bundle.putInt("this_position", position);
			Thinksns.openActivity(getHostActivity(), ThinksnsWeiboContent.class, bundle);
		}
	}
}
