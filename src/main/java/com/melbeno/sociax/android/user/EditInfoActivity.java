/*
 * Edits the user's profile. onCreate fills the name, phone, introduction and sex fields from
 * intent values. It then attaches listeners to the avatar arrow, the sex group, the phone field
 * and the introduction field. onActivityResult stores a captured or picked picture in face and
 * shows it on the avatar arrow image. The title bar's right button gets EditInfoSaveClickListener.
 */
package com.melbeno.sociax.android.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.TitleBar;

import java.io.IOException;

public class EditInfoActivity extends ThinksnsAbscractActivity {
	TextView userNameView;
	private ImageView headArrow;
	TextView phoneView;
	TextView infoView;
	RadioGroup radioGroup;
	/** The face picked with the camera or from the gallery, sent when the profile is saved. */
	Bitmap face;
	@Override
	public final String getTitleText() {
		return getString(R.string.edit_info);
	}
	
	@Override
	protected final TitleBar createTitleBar() {
		return new ButtonTitleBar(this,"保存");
	};
	
	@Override
	protected final int getLayoutId() {
		return R.layout.editinfo;
	}
	
	@Override public final View.OnClickListener getRightListener() {
		return new EditInfoSaveClickListener(this);
	}
	
	@Override public final int getRightRes() {
		return R.drawable.menu_send_img;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headArrow = (ImageView)this.findViewById(R.id.img_head_arrow);
		userNameView = (TextView)this.findViewById(R.id.user_name);
		userNameView.setText(getIntentData().getString("uname"));
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		phoneView = (TextView)this.findViewById(R.id.text_edit_phone);
		infoView = (TextView)this.findViewById(R.id.text_edit_info);
		phoneView.setText(getIntentData().getString("phone"));
		infoView.setText(getIntentData().getString("intro"));
		// "1" checks man; any other value, including a missing one, checks woman. This check runs
		// before the group listener is attached, so the initial state does not reach
		// EditInfoRadioListener.
		radioGroup.check("1".equals(getIntentData().getString("sex")) ? R.id.radio_man : R.id.radio_woman);

		headArrow.setOnClickListener(new EditAvatarPickListener(this));

		radioGroup
				.setOnCheckedChangeListener(new EditInfoRadioListener(this));

		phoneView.setOnClickListener(new EditInfoPhoneClickListener(this));

		infoView.setOnClickListener(new EditInfoIntroClickListener(this));
	}

	/** The camera's picture (request 0) or the gallery's (1) becomes the face to save. */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result leaves face and the image unchanged.
		if (resultCode != RESULT_OK || data == null)
			return;
		try {
			// Any request code other than 0 takes the gallery path, not only 1. That path reads
			// the full image from the returned URI through the content resolver.
			face = requestCode == 0 ? (Bitmap) data.getExtras().get("data")
					: MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			headArrow.setImageBitmap(face);
		} catch (IOException e) {
			Log.e("EditInfoActivity", e.toString());
		}
	}
}
