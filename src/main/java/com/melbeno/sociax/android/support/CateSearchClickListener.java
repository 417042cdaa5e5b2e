/*
 * Runs a category search when the search button is clicked, using the text in the activity's
 * search view.
 */
package com.melbeno.sociax.android.support;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebolw.sociax.android.R;

final class CateSearchClickListener implements View.OnClickListener {

	final SuppCateActivity activity;

	CateSearchClickListener(SuppCateActivity cate) {
		activity = cate;
	}

	@Override
	public final void onClick(View v) {
		// The text is trimmed, so input of only spaces counts as empty.
		String searchText = activity.searchView.getValue().toString().trim();
		// Empty input only shows a prompt. Otherwise the soft keyboard is hidden, then the adapter
		// reloads with the keyword.
		if (searchText.length() <= 0) {
			Toast.makeText(activity.getApplicationContext(),
					R.string.input_key, Toast.LENGTH_SHORT).show();
		} else {   
			((InputMethodManager) activity
					.getSystemService("input_method")).hideSoftInputFromWindow(
					activity.searchView.getWindowToken(), 0);
			activity.cateAdapter.loadInitData(searchText);
		}
	}

}
