/*
 * Click handler for one sub-category cell: on click it opens SuppQuseActivity from the adapter's
 * context, passing the category under the extra key "ques_cate".
 */
package com.melbeno.sociax.adapter;

import android.content.Intent;
import android.view.View;

import com.melbeno.sociax.android.support.SuppQuseActivity;
import com.melbeno.sociax.model.QuestionCategory;

final class CategoryClickListener implements android.view.View.OnClickListener {
	private final QuestionCategory category;
	final QuestionCategoryAdapter adapter;

	CategoryClickListener(QuestionCategoryAdapter questioncategoryadapter, QuestionCategory questioncategory) {
		adapter = questioncategoryadapter;
		category = questioncategory;
	}

	/**
	 * The context is read through the adapter when the cell is tapped, not when the listener is
	 * made.
	 */
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, SuppQuseActivity.class);
		intent.putExtra("ques_cate", category);
		adapter.context.startActivity(intent);
	}
}
