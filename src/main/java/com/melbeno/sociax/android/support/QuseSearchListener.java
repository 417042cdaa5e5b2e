package com.melbeno.sociax.android.support;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.unit.HtmlUtil;

/**
 * Search button, and Enter or envelope on the search field, of the category question screen; a
 * keyword question search with the same checks as the main screen's.
 */
final class QuseSearchListener implements View.OnClickListener, View.OnKeyListener {

	final SuppQuseActivity activity;

	QuseSearchListener(SuppQuseActivity quse) {
		activity = quse;
	}

	@Override
	public final void onClick(View v) {
		String keywords = activity.searchView.getValue().toString().trim();
		// Whitespace-only input trims to empty and only shows a toast. Nothing is loaded.
		if (keywords.length() <= 0) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.input_key, Toast.LENGTH_SHORT).show();
		} else {
			HtmlUtil.hideSoftInput(activity, activity.searchView);
			activity.questionAdapter.loadInitData(keywords);
		}
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the first key-up of Enter or envelope searches, so the down event and key repeats
		// do not search again.
		if (event!= null &&
				(keyCode==KeyEvent.KEYCODE_ENTER||keyCode==KeyEvent.KEYCODE_ENVELOPE)
				&& event.getRepeatCount()==0
				&&event.getAction()==KeyEvent.ACTION_UP) {
			onClick(v);
		}
		// Always false, so the key still reaches the field's own handling.
		return false;
	}
}
