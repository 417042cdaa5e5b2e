/*
 * Shows one user's profile, taking the uid from the intent or, without one, the current user's.
 * Loading (what 2) and the face upload (what 11) are sent as messages to a UserInfoTaskHandler on
 * a WorkerThread's looper. UserInfoResultHandler is the UI-side handler, and fillWithData writes a
 * loaded user into the views. The profile is requested again on every resume. Whether the profile
 * is one's own decides several things: the face picker, whether the follow button and actions
 * show, the own-weibo and sent-comment entries, the title and the right button.
 */
package com.melbeno.sociax.android.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.android.ThinksnsMyWeibo;
import com.melbeno.sociax.android.weibo.CommentSendActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.task.ImageLoadTask;
import com.melbeno.sociax.thread.WorkerThread;

import java.io.IOException;

/**
 * A user's profile ("uid", "uname"; without them the current user's): name, face, counts, intro,
 * follow, blacklist and shield, and the ways to the user's lists, photos, details and messages;
 * one's own also to one's weibos and the comments one sent.
 * The work runs on taskHandler's looper; resultHandler shows the outcome.
 */
public class UserInfoActivity extends ThinksnsAbscractActivity {
	/**
	 * The request model: only uid and name are set in onCreate, and every refresh sends this
	 * object.
	 */
	AccessTokenModel user;
	Button followButton;
	View shieldButton;
	TextView phoneView;
	TextView secondPhoneView;
	View uploadProgressView;
	Dialog progressDialog;
	AvatarPickDialogListener imageDialogListener;
	UserInfoResultHandler resultHandler;
	Handler taskHandler;
	private ImageView faceView;
	private TextView nameView;
	private TextView introView;
	private TextView followerView;
	private TextView followingView;
	private Button blackListButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = new AccessTokenModel();
		// Without "uid" the current user's uid is used, which isMine also treats as one's own
		// profile.
		user.setUid(getIntentData().containsKey("uid") ? getIntentData().getInt("uid") : Thinksns
				.getCurrentUser().getUid());
		// If "uname" is absent, Bundle.getString returns null and the name is set to null.
		user.setUserName(getIntentData().getString("uname"));
		faceView = (ImageView) findViewById(R.id.user_info_face);
		nameView = (TextView) findViewById(R.id.user_info_name);
		introView = (TextView) findViewById(R.id.user_info_intro);
		followerView = (TextView) findViewById(R.id.user_info_follower);
		followingView = (TextView) findViewById(R.id.user_info_following);
		phoneView = (TextView) findViewById(R.id.user_info_phone);
		secondPhoneView = (TextView) findViewById(R.id.user_info_second_phone);
		uploadProgressView = findViewById(R.id.user_info_upload);
		followButton = (Button) findViewById(R.id.user_info_follow);
		blackListButton = (Button) findViewById(R.id.user_info_blacklist);
		shieldButton = findViewById(R.id.user_info_shield);
		progressDialog = new ProgressDialog(this);

		resultHandler = new UserInfoResultHandler(this);
		// A dedicated worker thread whose looper runs the profile tasks, keeping that work off the
		// UI thread.
		WorkerThread store = new WorkerThread((Thinksns) getApplicationContext(), "UserInfo");
		taskHandler = new UserInfoTaskHandler(this, store.getLooper(), this);

		followButton.setOnClickListener(new FollowToggleListener(this));
		blackListButton.setOnClickListener(new UserInfoBlacklistClickListener(this));
		shieldButton.setOnClickListener(new UserInfoShieldClickListener(this));
		followerView.setOnClickListener(new FollowerClickListener(this));
		followingView.setOnClickListener(new FollowingClickListener(this));
		findViewById(R.id.user_info_photo).setOnClickListener(new UserPhotoListOpenListener(this));
		findViewById(R.id.user_info_detail).setOnClickListener(new UserDetailOpenListener(this));
		findViewById(R.id.user_info_message).setOnClickListener(new SendToUserClickListener(this));
		findViewById(R.id.user_info_at).setOnClickListener(new TopicPostListener(this));
		phoneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(UserInfoActivity.this).setItems(R.array.phone_contact,
						new PhoneContactDialogListener(UserInfoActivity.this)).show();
			}
		});
		// Own profile: the face can be tapped to pick a new one. The follow button and other-user
		// actions are hidden, and the own-entries section is shown.
		if (isMine()) {
			faceView.setOnClickListener(new UserAvatarPickListener(this));
			followButton.setVisibility(View.GONE);
			findViewById(R.id.user_info_actions).setVisibility(View.GONE);
			findViewById(R.id.user_info_mine).setVisibility(View.VISIBLE);
			findViewById(R.id.user_info_weibo).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Thinksns.openActivity(UserInfoActivity.this, ThinksnsMyWeibo.class, null);
				}
			});
			findViewById(R.id.user_info_comment).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Thinksns.openActivity(UserInfoActivity.this, CommentSendActivity.class, null);
				}
			});
		}
	}

	/** The profile is loaded each time the screen shows, so an edit is seen on return. */
	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	void refreshUserInfo() {
		// Message what 2 carries the user to load to the task handler.
		Message msg = taskHandler.obtainMessage(2, user);
		taskHandler.sendMessage(msg);
	}

	/**
	 * True without a "uid" extra, or when it equals the current user's uid. For example, uid 7
	 * while signed in as 7 counts as one's own.
	 */
	private boolean isMine() {
		return !getIntentData().containsKey("uid")
				|| getIntentData().getInt("uid") == Thinksns.getCurrentUser().getUid();
	}

	void fillWithData(AccessTokenModel user) {
		nameView.setText(user.getUserName());
		introView.setText(user.getIntro());
		followerView.setText(getString(R.string.follower_list) + " " + user.getFollowerCount());
		followingView.setText(getString(R.string.following_list) + " " + user.getFollowingCount());
		// The phone line is hidden when the phone is empty; getPhone must not return null here.
		phoneView.setText(getString(R.string.phone_label) + user.getPhone());
		phoneView.setVisibility(user.getPhone().length() > 0 ? View.VISIBLE : View.GONE);
		// The tags record the current state for the click listeners: FollowState.YES when
		// blacklisted, and 1 or 0 for shielded.
		blackListButton.setTag(user.isBlacklisted() ? FollowState.YES : FollowState.NO);
		blackListButton.setText(user.isBlacklisted() ? R.string.del_blacklist : R.string.add_blacklist);
		shieldButton.setTag(user.isShielded() ? 1 : 0);
		((Button) shieldButton).setText(user.isShielded() ? R.string.unshield : R.string.shield);
		showPhoto(user);
	}

	/**
	 * Loads the face from its URL into faceView through ImageLoadTask with the FACE kind.
	 */
	void showPhoto(AccessTokenModel user) {
		new ImageLoadTask(faceView, ImageKind.FACE).execute(user.getFaceUrl());
	}

	/** Nothing on this screen shows unread counts. */
	void getUnreadCount(int uid) {
	}

	/** The face picked with the camera (request 0) or from the gallery (1) is uploaded (what 11). */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick does nothing.
		if (resultCode != RESULT_OK)
			return;
		// Made here if not yet set, since the image path is kept on it.
		if (imageDialogListener == null)
			imageDialogListener = new AvatarPickDialogListener(this);
		Bitmap photo = null;
		if (requestCode == 0) {
			// The camera result is read from the path held by the dialog listener, so the file is
			// decoded from there.
			photo = BitmapFactory.decodeFile(imageDialogListener.getImagePath());
		} else if (requestCode == 1 && data != null && data.getData() != null) {
			// For a gallery pick, the Uri's path is kept as the image path, and the bitmap is read
			// through the content resolver.
			imageDialogListener.setImagePath(data.getData().getPath());
			try {
				photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			} catch (IOException e) {
				Log.e("ThinksnsAbscractActivity", e.toString());
			}
		}
		// A failed decode, a failed read, a missing Uri or any other request code leaves photo
		// null, and nothing is uploaded.
		if (photo == null)
			return;
		uploadProgressView.setVisibility(View.VISIBLE);
		progressDialog.show();
		// The progress views are shown before the bitmap goes to the worker as what 11.
		taskHandler.sendMessage(taskHandler.obtainMessage(11, photo));
	}

	@Override
	public String getTitleText() {
		return getString(isMine() ? R.string.myinfo : R.string.user_info_zl);
	}

	@Override
	protected TitleBar createTitleBar() {
		// The title bar's button reads as edit on one's own profile and as refresh otherwise.
		return new ButtonTitleBar(this, isMine() ? getString(R.string.edit_info) : "刷新");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_info;
	}

	@Override
	public int getRightRes() {
		return R.drawable.menu_send_img;
	}

	/** Own profile: edit it; another's: load it again. */
	@Override
	public View.OnClickListener getRightListener() {
		if (!isMine())
			return new UserInfoRefreshClickListener(this);
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The edit screen gets the name, sex, phone and intro currently held in user, to
				// fill its fields.
				Bundle bundle = new Bundle();
				bundle.putString("uname", user.getUserName());
				bundle.putString("sex", user.getSex());
				bundle.putString("phone", user.getPhone());
				bundle.putString("intro", user.getIntro());
				Thinksns.openActivity(UserInfoActivity.this, EditInfoActivity.class, bundle);
			}
		};
	}
}
