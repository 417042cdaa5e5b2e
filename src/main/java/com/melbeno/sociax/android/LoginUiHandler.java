package com.melbeno.sociax.android;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melbeno.sociax.android.home.MainGridActivity;
import com.melbeno.sociax.component.ErrorDialog;
import com.melbeno.sociax.unit.ActivityTransition;

/**
 * Runs on the thread that builds it and acts on arg1 codes sent by LoginWorkerHandler.
 */
final class LoginUiHandler extends Handler {
	final ThinksnsLoginActivity activity;
	private ErrorDialog progressDialog;
	public LoginUiHandler(ThinksnsLoginActivity loginActivity,
			ErrorDialog dialog) {
		super();
		this.activity = loginActivity;
		this.progressDialog = dialog;
	}
	@Override
	public final void handleMessage(Message message) {
		switch (message.arg1) {
		case 0:
			// 显示错误
			progressDialog.showMessage(((String) message.obj));
			break;

		case 1:
			// Skips UI work once the activity is finishing, so a late result does not touch a
			// closing screen.
			// The dialog stays up with the error text of code 0; touching outside closes it.
			if (!activity.isFinishing()) {
				ThinksnsLoginActivity.passwordInput.requestFocus();
			}
			break;

		case 2:
			// 登录成功，跳转至主界面
			Intent homeIntent = new Intent(
					activity,
					MainGridActivity.class);
			activity.startActivity(homeIntent);

			// The transition is applied right after startActivity and before finish.
			ActivityTransition.playOpenAnimation(activity);
			progressDialog.dismiss();

			activity.finish();

			break;

		case 3:
			if (!activity.isFinishing()) {
				progressDialog.dismiss();
				// Codes 3 and 4 behave the same: a false check hides the site button.
				if (message.arg2 == 0) {
					ThinksnsLoginActivity.siteButton.setVisibility(View.GONE);
				}
			}
			break;

		case 4:
			if (!activity.isFinishing()) {
				progressDialog.dismiss();
				if (message.arg2 == 0) {
					ThinksnsLoginActivity.siteButton.setVisibility(View.GONE);
				}
			}

			break;
		}
	}
  }
