/*
 * Binds question items to rows holding a title and a hot icon, and opens a question's detail
 * screen when its title is tapped. The first-page, keyword and type loads each ask the
 * QuestionService from AppGlobals.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.QuestionService;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.QuestionItem;

/**
 * Question list. Loads once, by keyword or by type; next-page and refresh loads return null.
 */
public final class QuestionAdapter extends BaseDataAdapter {
	/**
	 * Set to the activity in the constructor; QuestionClickListener reads it to start the detail
	 * activity.
	 */
	Context context;

	public QuestionAdapter(ThinksnsAbscractActivity activity,
			ContactList data) {
		super(activity, data);
		this.context = activity;
	}

	private static QuestionService getQuestionApi(){
		return AppGlobals.getInstance().getQuestionService();
	}

	@Override
	public final ContactList loadFirstPage()
			 {
		return getQuestionApi().getQuestions();
	}

	@Override
	public final ContactList loadNextPage(PageParam lastPosts) {
		return null;
	}
	
	@Override
	public final ContactList loadByKeyword(String keyword) {
		return getQuestionApi().searchQuestions(keyword);
	}

	@Override
	public final ContactList loadRefreshPage(PageParam lastPosts) {
		return null;
	}
	
	@Override
	public final ContactList loadByType(int type) {
		return getQuestionApi().getQuestionsByType(type);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder vh;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.question_item, null);
			vh = new QuestionViewHolder();
			vh.hotIcon = (ImageView)convertView.findViewById(R.id.img_ques_hot);
			vh.title = (TextView)convertView.findViewById(R.id.img_ques_title);
			convertView.setTag(vh);
		}else{
			vh = (QuestionViewHolder)convertView.getTag();
		}
		QuestionItem rowQuestion = (QuestionItem)getItemAt(position);
		vh.title.setText(rowQuestion.getTitle());
		// Only a hot value of exactly 1 shows the icon; any other value hides it, so a recycled
		// row does not keep an earlier icon.
		if(rowQuestion.getHot() == 1){
			vh.hotIcon.setVisibility(View.VISIBLE);
		}else{
			vh.hotIcon.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind, so a recycled row opens the question it now
		// shows rather than its earlier one.
		vh.title.setOnClickListener(new QuestionClickListener(this, rowQuestion)); 
		return convertView;
	}
}
