/*
 * Collects registration details and submits them on a background thread. When the intent carries
 * "reg_data", the form is prefilled from it and the password field and its label are hidden. In
 * that case submitRegister checks only the name and email before starting
 * PrefilledRegisterRunnable. Otherwise it also checks the email format and requires a trimmed
 * password of at least 6 characters before starting RegisterRunnable. Each failed check shows a
 * toast and returns early, so the progress dialog appears only after a thread has started. The sex
 * field holds the tag of the selected radio button, first read from the layout's default check.
 */
package com.melbeno.sociax.android;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.component.ButtonTitleBar;
import com.melbeno.sociax.component.ErrorDialog;
import com.melbeno.sociax.component.TitleBar;

import java.util.regex.Pattern;

public class RegisterActivity extends ThinksnsAbscractActivity{
	
	EditText nameInput, emailInput, passwordInput; // 账号、邮箱和密码
	
	private RadioGroup sexGroup;
	private RadioButton manButton;
	private RadioButton womanButton;
	
	RegisterResultHandler registerResultHandler;
	String sex;
//	获取提示框 ErrorDialog对象
	ErrorDialog progressDialog;
	
	/**
	 * Index 0 holds the name. Index 1 selects sex: "1" means man and anything else means woman.
	 */
	String[] regData;
	/**
	 * Set in onCreate from whether the intent has the "reg_data" extra; it picks which set of
	 * checks submitRegister applies.
	 */
	boolean hasRegData = false;

	// 校验输入并在后台线程中提交注册
	static void submitRegister(RegisterActivity activity) {
		if (activity.hasRegData) {
			if (activity.nameInput.getText().toString().trim().length() == 0) {
				Toast.makeText(activity, R.string.reg_re_name_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			if (activity.emailInput.getText().toString().trim().length() == 0) {
				Toast.makeText(activity, R.string.reg_re_email_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			new Thread(new PrefilledRegisterRunnable(activity)).start();
		} else {
			if (activity.nameInput.getText().toString().trim().length() == 0) {
				Toast.makeText(activity, R.string.reg_re_name_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			if (activity.emailInput.getText().toString().trim().length() == 0) {
				Toast.makeText(activity, R.string.reg_re_email_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			String email = activity.emailInput.getText().toString();
			if (!Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(email).find()) {
				Toast.makeText(activity, R.string.reg_re_email_check_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			if (activity.passwordInput.getText().toString().trim().length() == 0) {
				Toast.makeText(activity, R.string.reg_re_pass_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			// Length is counted after trimming, so "  abc12  " counts as 5 and is rejected.
			if (activity.passwordInput.getText().toString().trim().length() < 6) {
				Toast.makeText(activity, R.string.reg_re_pass_lenght_alert, Toast.LENGTH_SHORT).show();
				return;
			}
			new Thread(new RegisterRunnable(activity)).start();
		}
		// Reached only after one of the two register threads has been started.
		activity.progressDialog.show();
	}
	
	@Override
	public final String getTitleText() {
		return getString(R.string.register);
	}
	@Override
	protected final TitleBar createTitleBar() {
		return new ButtonTitleBar(this,getString(R.string.ok));
	};
	@Override
	protected final int getLayoutId() {
		return R.layout.register;
	}
	@Override public final View.OnClickListener getRightListener() {
		return new RegisterClickListener(this);
	}
	@Override public final int getRightRes() {
		return R.drawable.find_btn_bg;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasRegData = getIntent().hasExtra("reg_data");
		regData = getIntent().getStringArrayExtra("reg_data");
		progressDialog = new ErrorDialog(this, getString(R.string.please_wait));
		registerResultHandler = new RegisterResultHandler(this);
		// 登陆账号
		TextView textPass = (TextView)findViewById(R.id.tv_pass);
		nameInput = (EditText)findViewById(R.id.et_name);
		emailInput = (EditText)findViewById(R.id.et_email);
		passwordInput = (EditText)findViewById(R.id.et_passwd);
		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		manButton = (RadioButton) findViewById(R.id.rb_man);
		womanButton = (RadioButton) findViewById(R.id.rb_woman);
		// Reads the button the layout checks by default, so sex has a tag value before the user
		// touches the group.
		int defaultSex = sexGroup.getCheckedRadioButtonId();
		RadioButton radioSex = (RadioButton) findViewById(defaultSex);
		sex = radioSex.getTag().toString();
		sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
		if (hasRegData) {
			this.nameInput.setText(regData[0]);
			this.emailInput.setBackgroundResource(R.drawable.reg_buttom_bg);
			// "1" checks man, while "0" or any other value checks woman. These calls come after
			// the group listener is set, so that listener sees them.
			if (regData[1].equals("1")) {
				manButton.setChecked(true);
			} else {
				womanButton.setChecked(true);
			}
			// The password input and its label are both hidden for prefilled registration,
			// matching the checks in submitRegister that skip the password.
			passwordInput.setVisibility(View.GONE);
			textPass.setVisibility(View.GONE);
		}
	}
}
