/*
 * Shows question categories as expandable rows. getView resets each recycled row. Then, for a
 * category with a non-null children list, it fills a hidden table with one clickable cell per
 * child and marks the category as having children. The title's listener later reads that mark to
 * expand the table or open the category. Tapping a child cell opens SuppQuseActivity for that
 * child.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.QuestionService;
import com.melbeno.sociax.component.TableCellView;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.QuestionCategory;

public final class QuestionCategoryAdapter extends BaseDataAdapter {
	private int page = 0;
	private boolean firstLoad = true;
	/**
	 * Used to build table rows and cells, and read by the click listeners to start activities.
	 */
	Context context;

	
	public QuestionCategoryAdapter(ThinksnsAbscractActivity activity,
			ContactList data) {
		super(activity, data);
		context = activity;
	}

	private final int stateNone = -2;
	private final int stateAll = -1;
	
	private static QuestionService getCategoryApi(){
		return AppGlobals.getInstance().getQuestionService();
	}

	@Override
	public final ContactList loadFirstPage()
			 {
		return getCategoryApi().getCategories();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPosts) {
		return null;
	}
	
	@Override
	public final ContactList loadByKeyword(String keyword) {
		return getCategoryApi().searchCategories(keyword);
	}

	@Override
	public final ContactList loadRefreshPage(PageParam lastPosts) {
		return null;
	}
 
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.ques_cate_item, null);
			holder = new CategoryViewHolder(); 
			holder.subCategoryLayout = (TableLayout)convertView.findViewById(R.id.ques_c_cate_layout);
			holder.titleView = (TextView)convertView.findViewById(R.id.ques_item_txt);
			convertView.setTag(holder);
		}else{
			holder = (CategoryViewHolder)convertView.getTag();
		}
		
		QuestionCategory category = (QuestionCategory)getItemAt(position);
		holder.titleView.setText(category.getName());
		// These resets clear the arrow, the hasChildren mark, the table's visibility and its old
		// cells, since the row may be recycled from another category; each bind therefore starts
		// collapsed.
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		category.setHasChildren(false);
		holder.subCategoryLayout.setVisibility(View.GONE);
		holder.subCategoryLayout.removeAllViews();
		// A non-null but empty children list still gets the arrow and a true hasChildren, yet
		// builds no rows.
		if(category.getChildren() != null){
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ques_cate_close_state, 0);
			 
			category.setHasChildren(true);
			ContactList childCategories = category.getChildren();
			holder.subCategoryLayout.setStretchAllColumns(false);
			int length = category.getChildren().size();
			int columnsPerRow = 4;
			// sub categories are laid out four to a row
			for(int i = 0;i < length;i = i+columnsPerRow){
				TableRow tableRow = new TableRow(context);
				tableRow.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				));
				for(int j = i;j < i + columnsPerRow && j < length;j++){
					TableCellView cellView = new TableCellView(context);
					final QuestionCategory childCategory = (QuestionCategory )childCategories.get(j);
					cellView.setText(childCategory.getName());
					cellView.setSingleLine(true);
					cellView.setTextColor(activity.getResources().getColor(R.color.main_link_color));
					cellView.setBackgroundResource(R.drawable.ques_cate_item_bg);
					tableRow.addView(cellView);
					cellView.setOnClickListener(new CategoryClickListener(this, childCategory));
				}
				holder.subCategoryLayout.addView(tableRow, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.FILL_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT
				));
			}
		}
		// The toggle listener is given the holder so it can show or hide this row's table.
		holder.titleView.setOnClickListener(new CategoryToggleListener(this, category, holder)); 
		return convertView;
	}
}
