/*
 * Click handler for a top-level category title. A category with children expands or collapses its
 * sub-category table and swaps the title's right-hand arrow icon; a category without children
 * opens SuppQuseActivity with the category under "ques_cate", just as a sub-category cell does.
 */
package com.melbeno.sociax.adapter;

import android.content.Intent;
import android.view.View;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.support.SuppQuseActivity;
import com.melbeno.sociax.model.QuestionCategory;

final class CategoryToggleListener implements android.view.View.OnClickListener {
	private final QuestionCategory category;
	private final CategoryViewHolder holder;
	final QuestionCategoryAdapter adapter;

	CategoryToggleListener(QuestionCategoryAdapter questioncategoryadapter, QuestionCategory questioncategory, CategoryViewHolder categoryviewholder) {
		adapter = questioncategoryadapter;
		category = questioncategory;
		holder = categoryviewholder;
	}

	public final void onClick(View view) {
		// hasChildren is set by QuestionCategoryAdapter.getView on each bind, and is true whenever
		// the children list is non-null, even if that list is empty.
		if(category.hasChildren()){
			if(holder.subCategoryLayout.getVisibility() == View.GONE){
				holder.subCategoryLayout.setVisibility(View.VISIBLE);

				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, /*open*/R.drawable.ques_cate_open_state, 0);
			} else{
				holder.subCategoryLayout.setVisibility(View.GONE); 
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, /*close*/R.drawable.ques_cate_close_state, 0);
			}
		} else{
			Intent intent = new Intent(adapter.context, SuppQuseActivity.class);
			intent.putExtra("ques_cate", category);
			adapter.context.startActivity(intent);
		}
	}
}
