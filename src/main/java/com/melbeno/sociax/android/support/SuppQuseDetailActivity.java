/*
 * Shows one question with its answer and counts. onCreate fills the question and answer text at
 * once from the QuestionItem in the "question" extra. It then hands that item, with what 1, to a
 * DetailLoadHandler on a WorkerThread. The result arrives at uiHandler, a DetailUpdateHandler that
 * rewrites the text and count views or shows an error toast. The views, context and detailWorker
 * are package-private because both handlers read them.
 */
package com.melbeno.sociax.android.support;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.QuestionAdapter;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.EditCancel;
import com.melbeno.sociax.component.QuestionList;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.QuestionItem;
import com.melbeno.sociax.thread.WorkerThread;

public class SuppQuseDetailActivity extends ThinksnsAbscractActivity {
	private QuestionList questionList;
	private EditCancel searchView;
	private ContactList dataSource;
	private QuestionAdapter questionAdapter;
	private com.melbeno.sociax.model.QuestionItem question;
	TextView questionText,answerText,reposText,scolText,tipText;
	private ImageButton rightImage;
	Context context;
	/**
	 * Created with the activity, before onCreate, so it exists before any load result can be
	 * posted to it.
	 */
	DetailUpdateHandler uiHandler = new DetailUpdateHandler(this);
	@Override
	protected final TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.support_ques_detail;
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
	public final String getTitleText() {
		
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		question  = (QuestionItem)getIntent().getSerializableExtra("question");
		((TextView)findViewById(R.id.hot_ques_title_name)).setText(R.string.supp_ques_detail);
		ImageButton leftButton = (ImageButton)findViewById(R.id.hot_ques_left_img);
		rightImage = (ImageButton)findViewById(R.id.ques_right_img);
		
		questionText = (TextView)findViewById(R.id.txt_question);
		answerText = (TextView)findViewById(R.id.txt_answer);
		reposText = (TextView)findViewById(R.id.txt_repos_num);
		scolText = (TextView)findViewById(R.id.txt_scol_num);
		tipText = (TextView)findViewById(R.id.txt_tip_num);
		
		// The extra's text is shown at once so the screen has content while the detail loads; the
		// load result then overwrites it.
		questionText.setText(question.getQuestion());
		answerText.setText(question.getAnswer());
		Thinksns app = ((Thinksns) getApplicationContext());
		// Must be set before the load handler is built, since the handler reads detailWorker for its
		// looper and service.
		detailWorker = new WorkerThread(app, "task");
		// Set before the load message is sent, since DetailUpdateHandler uses it for its error
		// toast.
		context = this;
		// the detail is loaded on the task looper and posted back to uiHandler
		loadHandler = new DetailLoadHandler(this,detailWorker.getLooper(),context);
		// The message carries the whole QuestionItem, of which DetailLoadHandler uses only the id.
		Message msg = loadHandler.obtainMessage();
		msg.obj = question;
		msg.what = 1;
		loadHandler.sendMessage(msg);
		leftButton.setOnClickListener(new DetailBackClickListener(this));
		rightImage.setOnClickListener(new DetailNoopClickListener(this));
		
		dataSource = new ContactList();
		questionAdapter = new QuestionAdapter(this,dataSource);
		
		
	}
	WorkerThread detailWorker;
	private DetailLoadHandler loadHandler;
	
}
