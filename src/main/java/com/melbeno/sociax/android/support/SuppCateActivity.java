/*
 * Shows the list of question categories with a search box. onCreate finds the views and binds a
 * QuestionCategoryAdapter over a new ContactList to the list. It then loads the first data and
 * wires the Cate listeners. Those listeners read the package-private searchView and cateAdapter
 * fields, so they work only after onCreate has set them.
 */
package com.melbeno.sociax.android.support;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.QuestionCategoryAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.QuesCateList;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class SuppCateActivity extends ThinksnsAbscractActivity {
	private QuesCateList cateList;
	EditCancel searchView;
	private Button searchButton;
	private ContactList dataSource;
	QuestionCategoryAdapter cateAdapter;
	private ImageButton rightImage;
	
	/**
	 * No TitleBar is supplied; onCreate puts the title text on the layout's own title view
	 * instead.
	 */
	@Override
	protected final TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.support_cate;
	}

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final ListDataSource getDataSource() {
		return cateList;
	}

	@Override
	public final View getSearchView() {
		return searchView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The base sets the layout from getLayoutId, which the findViewById calls below need.
		super.onCreate(savedInstanceState);
		((TextView)findViewById(R.id.hot_ques_title_name)).setText(R.string.hot_supp_cate);
		cateList = (QuesCateList)findViewById(R.id.hot_ques_cate_list);
		rightImage = (ImageButton)findViewById(R.id.hot_ques_right_img);
		searchView = (EditCancel)findViewById(R.id.ques_search_iv);
		searchButton = (Button)findViewById(R.id.go_for_search);
		dataSource = new ContactList();
		// The adapter must exist before the listeners are set, since they call cateAdapter
		// directly.
		cateAdapter = new QuestionCategoryAdapter(this,dataSource);
		// The list is bound with the current time in milliseconds before any data load starts.
		cateList.bindAdapter(cateAdapter, System.currentTimeMillis(), this);
		// The first load uses no keyword; the refresh button repeats this same call.
		cateAdapter.loadInitData();
		
		// The search button and a key release in the search view both send the trimmed keyword to
		// cateAdapter.loadInitData.
		searchButton.setOnClickListener(new CateSearchClickListener(this));
		searchView.setOnKeyListener(new CateSearchKeyListener(this));
		findViewById(R.id.hot_ques_left_img).setOnClickListener(new CateBackClickListener(this));
		// The right image button reloads without a keyword; rightImage holds the same view.
		findViewById(R.id.hot_ques_right_img).setOnClickListener(new CateRefreshClickListener(this));
	}
	
}
