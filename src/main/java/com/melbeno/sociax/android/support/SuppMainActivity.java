/*
 * Lists questions with a search box, a back button and a button that opens the category screen.
 * onCreate binds a QuestionAdapter over a new ContactList to the question list and loads the first
 * data. It then wires the Main listeners, which reach back into the package-private searchView and
 * questionAdapter fields. The activity's own onKey and onCheckedChanged do nothing; search key
 * handling comes from MainSearchKeyListener.
 */
package com.melbeno.sociax.android.support;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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

public class SuppMainActivity extends ThinksnsAbscractActivity implements
		View.OnKeyListener, CompoundButton.OnCheckedChangeListener {
	
	private QuestionList questionList;
	EditCancel searchView;
	private Button searchButton;
	private ContactList dataSource;
	private Button rightButton;
	QuestionAdapter questionAdapter;
	@Override
	protected final TitleBar createTitleBar() {
		
		return null;
	}

	@Override
	protected final int getLayoutId() {
		
		return R.layout.support_main;
	}

	@Override
	public final String getTitleText() {
		
		// Returns the same string that onCreate puts on the title view.
		return getString(R.string.hot_supp_tit);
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
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}
   
	
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returns false without acting; this method is not the listener that onCreate sets on the
		// search view.
		return false;
	}

	@Override
	public Resources getResources() {
		return super.getResources();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView)findViewById(R.id.hot_ques_title_name)).setText(R.string.hot_supp_tit);
		questionList = (QuestionList)findViewById(R.id.hot_question_list);
		ImageButton leftButton = (ImageButton)findViewById(R.id.hot_ques_left_img);
		// The right button gets a background and the category label, and opens SuppCateActivity
		// through MainCateClickListener.
		rightButton = (Button)findViewById(R.id.hot_ques_right_img);
		rightButton.setBackgroundResource(R.drawable.ques_right_bg);
		rightButton.setText(R.string.hot_supp_cate);
		
		searchView = (EditCancel)findViewById(R.id.ques_search_iv);
		searchButton = (Button)findViewById(R.id.go_for_search);
		
		leftButton.setOnClickListener(new MainBackClickListener(this));
		rightButton.setOnClickListener(new MainCateClickListener(this));
		dataSource = new ContactList();
		questionAdapter = new QuestionAdapter(this,dataSource);
		questionList.bindAdapter(questionAdapter, System.currentTimeMillis(), this);
		// The first load passes no keyword; later searches reload the same adapter with the typed
		// text.
		questionAdapter.loadInitData();
		searchButton.setOnClickListener(new MainSearchClickListener(this));
		searchView.setOnKeyListener(new MainSearchKeyListener(this));
	}

}
