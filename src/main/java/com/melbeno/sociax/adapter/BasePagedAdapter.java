package com.melbeno.sociax.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.unit.WeiboViewBuilder;

/**
 * Adapter whose rows are weibos: each row is the weibolist layout bound by a WeiboViewBuilder,
 * which tags weibo_data with the row's WeiboItem.
 */
public abstract class BasePagedAdapter extends BaseDataAdapter {
	private final WeiboViewBuilder builder;

	public BasePagedAdapter(ThinksnsAbscractActivity activity, ContactList data) {
		super(activity, data);
		builder = new WeiboViewBuilder(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent. A recycled row is rebound in full by the builder.
			convertView = inflater.inflate(R.layout.weibolist, null);
		}
		builder.bindWeiboView((WeiboItem) getItemAt(position), convertView);
		return convertView;
	}

	/** The newer weibos above those shown, as the refresh replaces the rows. */
	final ContactList aboveShown(ContactList newer) {
		// Changes and returns the given list. A null passes through, and apply then keeps the rows
		// as they are.
		if (newer != null)
			newer.addAll(dataList);
		return newer;
	}
}
