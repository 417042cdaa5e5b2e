/*
 * Click handler for a question title: opens SuppQuseDetailActivity from the adapter's context with
 * the question under the extra key "question".
 */
package com.melbeno.sociax.adapter;

import android.content.Intent;
import android.view.View;

import com.melbeno.sociax.android.support.SuppQuseDetailActivity;
import com.melbeno.sociax.model.QuestionItem;

final class QuestionClickListener implements android.view.View.OnClickListener {
	private final QuestionItem question;

	final QuestionAdapter adapter;

	QuestionClickListener(QuestionAdapter questionadapter, QuestionItem questionitem) {
		adapter = questionadapter;
		question = questionitem;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, SuppQuseDetailActivity.class);
		intent.putExtra("question", question);
		adapter.context.startActivity(intent);
	}
}
