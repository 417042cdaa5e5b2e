/*
 * Opens SuppQuseDetailActivity for a tapped row, passing the row's QuestionItem as the "question"
 * extra. The activity is started from SociaxList's static host activity, which is the one that
 * bound a list most recently.
 */
package com.melbeno.sociax.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.support.SuppQuseDetailActivity;
import com.melbeno.sociax.model.QuestionItem;

/**
 * List of questions. A tap opens the question's page with it under "question".
 */
public class QuestionList extends SociaxList {
	public QuestionList(Context context) {
		super(context);
	}

	public QuestionList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onListItemClick(View view, int position, long id) {
		// The footer is also a list row, so its taps must go back to the base class, which loads
		// the next page; without this check a footer tap would try to open a detail page.
		if (view.getId() == R.id.footer_content) {
			super.onListItemClick(view, position, id);
		} else {
			QuestionItem question = (QuestionItem) getItemAtPosition(position);
			Intent intent = new Intent(getHostActivity(), SuppQuseDetailActivity.class);
			intent.putExtra("question", question);
			getHostActivity().startActivity(intent);
		}
	}
}
