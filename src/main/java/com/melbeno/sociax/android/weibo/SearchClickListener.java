package com.melbeno.sociax.android.weibo;

import android.view.View;

import com.melbeno.sociax.unit.HtmlUtil;

/**
 * The contact picker's search button: hides the keyboard, then searches by the typed name.
 */
final class SearchClickListener implements View.OnClickListener {
	final AtContactActivity activity;

	SearchClickListener(AtContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard goes away first, whatever the search then finds.
		HtmlUtil.hideSoftInput(activity, activity.searchEdit);
		activity.search();
	}
}
