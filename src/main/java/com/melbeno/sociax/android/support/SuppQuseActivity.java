/*
 * Lists the questions of one category, passed in the starting intent under the "ques_cate" extra.
 * onCreate reads the category and titles the screen with its name. It then binds a QuestionAdapter
 * over a new ContactList and loads the first data for the category's id. The search button and the
 * search view each get their own QuseSearchListener, and the right image button gets a listener
 * that does nothing.
 */
package com.melbeno.sociax.android.support;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.QuestionAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.QuestionList;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class SuppQuseActivity extends ThinksnsAbscractActivity {
	private QuestionList questionList;
	EditCancel searchView;
	private Button searchButton;
	private ContactList dataSource;
	QuestionAdapter questionAdapter;
	private com.melbeno.sociax.model.QuestionCategory category;
	private ImageButton rightImage;
	@Override
	protected final TitleBar createTitleBar() {
		
		return null;
	}

	@Override
	protected final int getLayoutId() {
		
		return R.layout.support_ques;
	}

	@Override
	public final String getTitleText() {
		
		// Reads category, which onCreate sets, so this must not be called before onCreate runs.
		return category.getName();
	}

	@Override
	public final ListDataSource getDataSource() {
		
		return questionList;
	}

	@Override
	public final View getSearchView() {
		
		return searchView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The starting intent must carry a QuestionCategory under this key, since its name and id
		// are used right away.
		category  = (com.melbeno.sociax.model.QuestionCategory)getIntent().getSerializableExtra("ques_cate");
		((TextView)findViewById(R.id.hot_ques_title_name)).setText(category.getName());
		questionList = (QuestionList)findViewById(R.id.question_list);
		ImageButton leftButton = (ImageButton)findViewById(R.id.hot_ques_left_img);
		rightImage = (ImageButton)findViewById(R.id.ques_right_img);
		searchView = (EditCancel)findViewById(R.id.ques_search_iv);
		searchButton = (Button)findViewById(R.id.go_for_search);
		
		leftButton.setOnClickListener(new QuseBackClickListener(this));
		rightImage.setOnClickListener(new QuseNoopClickListener(this));
		
		dataSource = new ContactList();
		questionAdapter = new QuestionAdapter(this,dataSource);
		questionList.bindAdapter(questionAdapter, System.currentTimeMillis(), this);
		// Unlike the main screen's first load, this one passes the category id.
		questionAdapter.loadInitData( category.getId());
		searchButton.setOnClickListener(new QuseSearchListener(this));
		searchView.setOnKeyListener(new QuseSearchListener(this));
		
	}

}
