/*
 * Compose screen for a group post. initViews wires up the word counter, the camera, topic and @
 * buttons, and any text prefilled from the intent. onActivityResult takes results from those
 * helpers: a picture is scaled into the preview, and mention or topic text is appended to the
 * editor. Sending goes through SendClickListener. onPublishResult ends publishing by quitting
 * publishThread and either finishing or showing a failure tip.
 */
package com.melbeno.sociax.android.group;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.LoadingView;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.ImageUtil;
import com.melbeno.sociax.unit.WordCount;

import java.io.File;
import java.util.HashMap;

/**
 * The compose screen for a group post with text, a picture, topics and @ mentions. initViews
 * finds its views.
 */
public class GroupWeiboCreate extends ThinksnsAbscractActivity
{

	EditText contentEdit;
	WorkerThread publishThread;
	Handler handler;
	com.melbeno.sociax.component.LoadingView loadingView;
	private HashMap cache;
	ImageView cameraButton;
	private ImageView previewImage;
	private RelativeLayout buttonLayout;

	/**
	 * Set to true once a picture has been decoded and shown in the preview.
	 */
	boolean imageSelected = false;
	PhotoHelper imageHelper;

	@Override
	public final String getTitleText()
	{
		return getString(R.string.publish);
	}

	@Override
	protected final TitleBar createTitleBar()
	{
		return new ButtonTitleBar(this, getString(R.string.sendMessage));
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.create_new;
	}

	@Override
	public final View.OnClickListener getRightListener()
	{
		return new SendClickListener(this);
	}

	@Override
	public final int getRightRes()
	{
		return R.drawable.button_send;
	}

	/**
	 * Resolves the picked content Uri to a file path and decodes it. The path is stored in
	 * imageHelper only when decoding gives a bitmap. Any exception shows a toast and is logged,
	 * and the method returns whatever bitmap it has, possibly null.
	 */
	private Bitmap loadImageFromIntent( Intent intent )
	{
		String path = "";
		Bitmap image = null;
		try
		{
			try
			{
				path = getImagePath(intent.getData());
				image = ImageUtil.decodeFile(new File(path));
				if (image == null) { return image; }
				imageHelper.setPhotoPath(path);
			} catch (Exception e)
			{
				Toast.makeText(this, "图片加载失败",
						Toast.LENGTH_SHORT).show();
				Log.e("checkImage", e.getMessage());
			}
		} finally
		{
			return image;
		}
	}

	/**
	 * Looks up the file path in the MediaStore DATA column of the first row. The Uri string is the
	 * initial value, but it is overwritten whenever the query returns a cursor.
	 */
	private String getImagePath( Uri data )
	{
		String path = data.toString();
		Cursor cursor = managedQuery(data, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) { throw new NullPointerException("reader file field"); }
		if (cursor != null)
		{
			int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(dataColumn);
			try
			{
				// Build.VERSION.SDK is parsed from its string form. The cursor is closed by hand
				// only below Ice Cream Sandwich.
				if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) cursor.close();

			} catch (Exception e)
			{
				Log.e("WeiboCreate", "error:" + e);
			}
		}
		return path;
	}

	/**
	 * Closes the publishThread first. On success it stores "tips" in the intent data and finishes. On
	 * failure the screen stays open with its text.
	 */
	void onPublishResult( boolean success )
	{
		publishThread.quit();
		if (success)
		{
			getIntentData().putString("tips", "发布成功");
			loadingView.showTip("发布成功", contentEdit);
			finish();
		}
		else
		{
			loadingView.showTip("发布失败", contentEdit);
		}
	}

	/**
	 * Builds a WordCount over the editor that reports to overWordCount. The label starts at the
	 * maximum length, shown before any typing.
	 */
	private void initViews()
	{
		cache = new HashMap();
		GroupWeiboCreate.this.getApplicationContext();
		contentEdit = (EditText) this.findViewById(R.id.send_content);
		loadingView = (com.melbeno.sociax.component.LoadingView) this.findViewById(com.facebolw.sociax.android.R.id.loading_view);
		cameraButton = (ImageView) this.findViewById(R.id.camera);
		previewImage = (ImageView) this.findViewById(R.id.preview);
		buttonLayout = ((RelativeLayout) this.findViewById(R.id.btn_layout));
		TextView overWordCount = ((TextView) findViewById(R.id.overWordCount));
		WordCount wordCount = new WordCount(
				contentEdit, overWordCount);
		overWordCount.setText((new StringBuilder(String.valueOf(WordCount.getMaxLength()))).toString());
		contentEdit.addTextChangedListener(wordCount);
		// Keeps an existing PhotoHelper so a stored photo path is not lost.
		if (imageHelper == null) imageHelper = new PhotoHelper(this);

		cameraButton.setOnClickListener(new CameraClickListener(
				this));
		findViewById(R.id.topic).setOnClickListener(new TopicClickListener(this));
		findViewById(com.facebolw.sociax.android.R.id.at).setOnClickListener(new AtClickListener(this));
		if (getIntentData().containsKey("type")
				&& getIntentData().getInt("type") <= 0)
		{
			String type = getIntentData().getString("type");

			// A "suggest" type prefills a fixed hashtag. A "joinTopic" type prefills the topic
			// extra. Any other type leaves the editor empty.
			if (type.equals("suggest"))
			{
				contentEdit.setText("#Android建议反馈#");
			}
			if (type.equals("joinTopic"))
			{
				contentEdit.setText(getIntentData().getString("topic"));
			}
		}
		contentEdit.clearFocus();
	}
	
	/**
	 * Built when the activity is constructed, holding this activity.
	 */
	PublishCallback publishCallback = new PublishCallback(this);
	
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		// Other result codes only reach super.
		if (RESULT_OK == resultCode)
		{
			Bitmap image = null;
			switch (requestCode)
			{
				// Request 1 carries a picked image Uri in the result intent. Request 0 reads the
				// file at the path already held by imageHelper.
				case 1:
					image = loadImageFromIntent(intent);
					break;
				// Request 3 appends "@name " and request 4 appends "#topic# ". Each then moves the
				// cursor to the end of the text.
				case 3:
					if (intent != null) contentEdit.append("@"
							+ intent.getStringExtra("at_name").toString()
							+ " ");
					contentEdit.setSelection(contentEdit.length());
					break;
				case 4:
					if (intent != null) contentEdit.append("#"
							+ intent.getStringExtra("recent_topic").toString()
							+ "# ");
					contentEdit.setSelection(contentEdit.length());
					break;
				case 0:
					try
					{
						image = ImageUtil.decodeFile(new File(imageHelper.getPhotoPath()));
					} catch (Exception e)
					{
						Log.e("WeiboCreate", (new StringBuilder("file saving...")).append(e.toString()).toString());
					}
					break;
			}
			// Scales the picture to the preview's width and the button row's height before showing
			// it, and marks a picture as selected.
			if (image != null)
			{ // 显示图像
				image = Bitmap.createScaledBitmap(image, previewImage.getWidth(), buttonLayout.getHeight(), true);
				previewImage.setImageBitmap(image);
				imageSelected = true;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		initViews();
	}

}
