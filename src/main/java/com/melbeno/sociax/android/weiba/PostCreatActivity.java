/*
 * Form for creating a post from a title and content. onCreate looks up the two inputs, the root
 * layout and a loading view. The send button's listener comes from getRightListener. The static
 * checkInput validates the form and leaves the trimmed texts in title and content.
 */
package com.melbeno.sociax.android.weiba;

import android.os.Bundle;
import android.os.Handler;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.LoadingView;
import com.melbeno.sociax.component.TitleBar;

public class PostCreatActivity extends ThinksnsAbscractActivity {

	/**
	 * Both start as empty strings, so they are not null before checkInput first runs.
	 */
	String title = "";

	String content = "";
	EditText titleInput;
	EditText contentInput;

	PostCreatResultHandler publishResultHandler = new PostCreatResultHandler(this);

	/**
	 * Static, so one handler field and one worker-thread field are shared by all instances.
	 */
	static Handler publishThreadHandler;
	static com.melbeno.sociax.thread.WorkerThread publishThread;
	LoadingView loadingView;
	private LinearLayout rootLayout;

	// Reads title and content and shows a hint when one of them is empty
	static boolean checkInput(PostCreatActivity activity) {
		// Title is checked before content, so at most one hint shows. With a filled title and
		// blank content, only the content hint appears and false is returned.
		boolean valid = false;
		activity.title = activity.titleInput.getText().toString().trim();
		activity.content = activity.contentInput.getText().toString().trim();
		if (activity.title.length() == 0) {
			Toast.makeText(activity, R.string.post_t_alert, Toast.LENGTH_SHORT)
					.show();
		} else if (activity.content.length() == 0) {
			Toast.makeText(activity, R.string.post_c_alert, Toast.LENGTH_SHORT)
					.show();
		} else {
			valid = true;
		}
		return valid;
	}

	protected TitleBar createTitleBar() {
		return new ButtonTitleBar(this, getString(R.string.sendMessage));// 发布
	}

	@Override
	public String getTitleText() {
		return this.getString(R.string.posts_creat);
	}

	public int getRightRes() {
		return R.drawable.button_send;
	}

	public OnClickListener getRightListener() {// 发布帖子

		return new PostCreatClickListener(this);
	}

	protected int getLayoutId() {
		return R.layout.post_creat;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleInput = (EditText) findViewById(R.id.et_post_title);
		contentInput = (EditText) findViewById(R.id.et_post_content);
		rootLayout = (LinearLayout) findViewById(R.id.post_create_root_layout);
		// Looked up by LoadingView.ID rather than an R.id value.
		loadingView = (LoadingView) findViewById(LoadingView.ID);

	}
}
