/*
 * Screen for writing a comment on a post, or a reply to an existing comment when one is passed in
 * the intent. onCreate reads the target comment and the post id, sets up the title, and prefills a
 * reply prefix when replying. The send button's listener comes from getRightListener. The static
 * checkContent validates the text and leaves the trimmed result in the content field. The soft
 * keyboard is hidden on finish and on stop.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Bundle;
import android.os.Handler;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.unit.HtmlUtil;
import com.melbeno.sociax.unit.WordCount;

public class CommentPostActivity extends ThinksnsAbscractActivity {

	/**
	 * Post id from the "post_id" extra; -1 when the extra is absent.
	 */
	int postId;
	/**
	 * Comment being replied to. Null means a plain comment on the post, and getTitleText picks its
	 * title from this.
	 */
	com.melbeno.sociax.model.Comment postComment;
	EditText commentEdit;
	String content;
	CommentResultHandler commentHandler = new CommentResultHandler(this);

	/**
	 * Static, so these are shared by every instance of this activity.
	 */
	static Handler publishThreadHandler;
	static com.melbeno.sociax.thread.WorkerThread publishThread;

	// Reads the comment text and shows a hint when it is empty or too long
	static boolean checkContent(CommentPostActivity activity) {
		// Trimmed first, so text made only of spaces counts as empty.
		activity.content = activity.commentEdit.getText().toString().trim();
		if (activity.content.length() == 0) {
			Toast.makeText(activity, R.string.comment_c_alert,
					Toast.LENGTH_SHORT).show();
		} else if (activity.content.length() > 140) {
			Toast.makeText(activity, R.string.word_limit, Toast.LENGTH_SHORT)
					.show();
		}
		// True only for 1 to 140 characters after trimming. For example, 141 characters shows the
		// word-limit hint and returns false.
		return activity.content.length() > 0
				&& activity.content.length() <= 140;
	}

	protected TitleBar createTitleBar() {
		return new ButtonTitleBar(this, getString(R.string.comment));
	}

	@Override
	public String getTitleText() {
		if (postComment != null) {
			return getString(R.string.weiba_replay_com);
		}
		return getString(R.string.weiba_com_post);
	}

	public int getRightRes() {
		return R.drawable.menu_send_img;
	}

	public OnClickListener getRightListener() {
		return new CommentPublishClickListener(this);
	}

	protected int getLayoutId() {
		return R.layout.comment_post;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntentData();
		postComment = (com.melbeno.sociax.model.Comment) bundle
				.getSerializable("post_comment");
		postId = getIntent().getIntExtra("post_id", -1);
		initTitle();
		TextView wordCountView = (TextView) findViewById(R.id.word_count_limit);
		commentEdit = (EditText) findViewById(R.id.et_comment_content);
		WordCount wordCounter = new WordCount(commentEdit, wordCountView);
		// The counter starts by showing the maximum length from WordCount.
		wordCountView.setText(WordCount.getMaxLength() + "");
		commentEdit.addTextChangedListener(wordCounter);
		if (postComment != null) {
			commentEdit.setText("回复@" + postComment.getUserName() + " ：");
			// Puts the cursor after the prefilled reply prefix so that typing continues from it.
			commentEdit.setSelection(commentEdit.getText().toString().length());
		}

	}

	@Override
	public void finish() {
		super.finish();
		HtmlUtil.hideSoftInput(this, commentEdit);

	}

	@Override
	protected void onStop() {

		super.onStop();
		HtmlUtil.hideSoftInput(this, commentEdit);

	}
}
