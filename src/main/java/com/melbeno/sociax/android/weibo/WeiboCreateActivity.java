package com.melbeno.sociax.android.weibo;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.LoadingView;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.ImageUtil;
import com.melbeno.sociax.unit.WordCount;

import java.io.File;

/**
 * Writes a new weibo: up to 140 characters, @ a contact (request 3), a #topic# (request 4), faces
 * from the face panel, and a photo from the camera (request 0) or the gallery (request 1). The
 * title's button publishes it on a worker (PublishHandler). Extras: "type" "suggest" (feedback)
 * or "joinTopic" with the text to start from in "topic".
 */
public class WeiboCreateActivity extends ThinksnsAbscractActivity implements AdapterView.OnItemClickListener {
	/**
	 * These statics are shared by every instance; the latest onCreate's views and worker win.
	 */
	static EditText contentEdit;
	/** The title's send button. */
	static View publishButton;
	static WorkerThread publishStore;
	static Handler publishHandler;
	static LoadingView tipHelper;

	View facePanel;
	ImageView faceButton;
	ImageSourceDialogListener imageSourceListener = new ImageSourceDialogListener(this, (byte) 0);
	/** A photo is chosen: it goes with the weibo. */
	boolean isImageMode;
	EnableSendHandler enableSendHandler = new EnableSendHandler(this);
	private ImageView preview;

	@Override
	public String getTitleText() {
		return getString(R.string.publish);
	}

	@Override
	protected TitleBar createTitleBar() {
		return new ButtonTitleBar(this, getString(R.string.sendMessage));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.weibo_create;
	}

	@Override
	public int getRightRes() {
		return R.drawable.button_send;
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new PublishClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		publishButton = getCustomTitle().getRightButton();
		contentEdit = (EditText) findViewById(R.id.send_content);
		tipHelper = (LoadingView) findViewById(R.id.loading_view);
		preview = (ImageView) findViewById(R.id.preview);
		facePanel = findViewById(R.id.face_panel);
		faceButton = (ImageView) findViewById(R.id.face);
		TextView overWordCount = (TextView) findViewById(R.id.overWordCount);
		overWordCount.setText(String.valueOf(WordCount.getMaxLength()));
		// The counter starts at the maximum; WordCount keeps it in step with the text.
		contentEdit.addTextChangedListener(new WordCount(contentEdit, overWordCount));

		contentEdit.setOnClickListener(new FacePanelHideListener(this));
		faceButton.setOnClickListener(new FacePanelShowListener(this));
		// The face panel must be a GridView in the layout, or this cast throws.
		GridView faces = (GridView) facePanel;
		faces.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.face_names)));
		faces.setOnItemClickListener(this);
		findViewById(R.id.camera).setOnClickListener(new ImageSourceClickListener(this));
		findViewById(R.id.at).setOnClickListener(new AtContactClickListener(this));
		findViewById(R.id.topic).setOnClickListener(new AtTopicClickListener(this));

		// Any other type, or none, leaves the text empty.
		String type = getIntentData().getString("type");
		if ("suggest".equals(type)) {
			contentEdit.setText("#Android建议反馈#");
		} else if ("joinTopic".equals(type)) {
			contentEdit.setText(getIntentData().getString("topic"));
		}
	}

	/** A face of the panel: its "[name]" goes in at the cursor. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new EmojiInsertListener(this).onTextSelected((String) parent.getItemAtPosition(position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or photo changes nothing; data is read only after RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			// Only the file path column is asked for; it is stored so the camera case below
			// decodes it.
			Cursor cursor = getContentResolver().query(data.getData(), new String[] { MediaStore.Images.Media.DATA },
					null, null, null);
			cursor.moveToFirst();
			imageSourceListener.setImagePath(cursor.getString(0));
			cursor.close();
			// The gallery's photo is then shown as the camera's is.
		case 0:
			Bitmap image = ImageUtil.decodeFile(new File(imageSourceListener.getImagePath()));
			// A file that does not decode keeps the previous preview and isImageMode.
			if (image != null) {
				preview.setImageBitmap(image);
				isImageMode = true;
			}
			break;
		case 3:
			// The trailing space ends the name, so the next typed word is not part of it.
			contentEdit.append("@" + data.getStringExtra("at_name") + " ");
			break;
		case 4:
			// The chosen topic is wrapped in # on both sides.
			contentEdit.append("#" + data.getStringExtra("recent_topic") + "#");
			break;
		}
	}

	/** On the worker, once published: success closes the screen, a failure says so. */
	void setBackAfterSuccess(boolean success) {
		if (success) {
			tipHelper.showTip("发布成功", contentEdit);
			needRefresh = true;
			finish();
		} else {
			tipHelper.showTip("发布失败", contentEdit);
		}
	}
}
