package com.melbeno.sociax.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.TitleBar;

public class EditInfoActivity extends ThinksnsAbscractActivity {
	private TextView userNameView;
	private ImageView headArrow;
	private TextView phoneView;
	private TextView infoView;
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
	
	@Override public final View.OnClickListener getRightClickListener() {
		return new SaveClickListener(this);
	}
	
	@Override public final int getRightIconId() {
		return R.drawable.menu_send_img;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headArrow = (ImageView)this.findViewById(R.id.img_head_arrow);
		userNameView = (TextView)this.findViewById(R.id.user_name);
		userNameView.setText(getIntentData().getString("uname"));
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		phoneView = (TextView)this.findViewById(R.id.text_edit_phone);
		infoView = (TextView)this.findViewById(R.id.text_edit_info);

		headArrow.setOnClickListener(new HeadArrowClickListener(this));

		radioGroup
				.setOnCheckedChangeListener(new RadioGroupCheckedListener(this));

		phoneView.setOnClickListener(new PhoneClickListener(this));

		infoView.setOnClickListener(new InfoClickListener(this));
	}
}
