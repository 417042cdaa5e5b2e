/*
 * Runs the main screen's question search when a key is released in the search view. Blank and
 * non-blank input are handled as in MainSearchClickListener.
 */
package com.melbeno.sociax.android.support;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebolw.sociax.android.R;

final class MainSearchKeyListener implements android.view.View.OnKeyListener {
	final SuppMainActivity activity;
	
	MainSearchKeyListener(SuppMainActivity main)
	{
		activity=main;
	}

	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acts only on the first release of Enter or Envelope, so key presses and auto-repeats
		// start no extra loads.
		if (event!= null &&
				(keyCode==KeyEvent.KEYCODE_ENTER||keyCode==KeyEvent.KEYCODE_ENVELOPE)
				&& event.getRepeatCount()==0
				&&event.getAction()==KeyEvent.ACTION_UP) 
		{
			String keywords = activity.searchView.getValue().toString().trim();
			if (keywords.length() <= 0) {
				Toast.makeText(activity.getApplicationContext(),
						R.string.input_key, Toast.LENGTH_SHORT).show();
			} else {
				// 隐藏输入法
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						activity.searchView.getWindowToken(), 0);
				activity.questionAdapter.loadInitData(keywords);
			}
		}
		// Returns false, so the view still receives and handles the key event.
		return false;
	}
}
