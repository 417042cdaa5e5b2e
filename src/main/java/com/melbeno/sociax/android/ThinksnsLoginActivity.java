package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.component.ErrorDialog;
import com.melbeno.sociax.thread.AuthUserStore;

/**
 * The login screen: user name and password, and the way to register.
 */
public class ThinksnsLoginActivity extends Activity {
	static Handler loginCallbacks;
	static Handler siteInfo;
	static View siteButton;
	static EditText passwordInput;
	static AuthUserStore authUserStore;
	private EditText usernameInput;
	private Handler loginHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		siteButton = findViewById(R.id.login_site);
		authUserStore = new AuthUserStore((Thinksns) getApplication(), "login");
		siteInfo = new LoginUiHandler(this, new ErrorDialog(this, getString(R.string.please_wait)));
		loginHandler = new LoginWorkerHandler(authUserStore.getLooper(), this);
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message message = loginHandler.obtainMessage(1);
				message.getData().putString("username", usernameInput.getText().toString());
				message.getData().putString("password", passwordInput.getText().toString());
				message.getData().putString("loginway", "input");
				message.sendToTarget();
			}
		});
		findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Thinksns.openActivity(ThinksnsLoginActivity.this, RegisterActivity.class, null);
			}
		});
	}
}
