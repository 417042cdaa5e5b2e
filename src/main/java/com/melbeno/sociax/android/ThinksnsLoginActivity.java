package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.api.WeiboDataSet;
import com.melbeno.sociax.component.ErrorDialog;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.thread.AuthUserStore;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.Oauth2AccessToken;

/**
 * The login screen: user name and password, the site's web sign-in (site button), the sign-in
 * of other sites (Sina, Tencent Weibo, QQ) and the way to register.
 */
public class ThinksnsLoginActivity extends Activity {
	static Handler loginCallbacks;
	static Handler siteInfo;
	static View siteButton;
	static EditText passwordInput;
	static AuthUserStore authUserStore;
	static Oauth2AccessToken accessToken;
	// 第三方帐号: 0 昵称, 1 性别, 3 来源, 4 帐号id, 5 token, 6 空
	String[] userInfoValues = new String[7];
	WeiboDataSet weiboDataSet;
	Tencent tencent;
	private EditText usernameInput;
	private Handler loginHandler;
	private ErrorDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		siteButton = findViewById(R.id.login_site);
		weiboDataSet = ((Thinksns) getApplication()).getWeiboDataSet();
		authUserStore = new AuthUserStore((Thinksns) getApplication(), "login");
		progressDialog = new ErrorDialog(this, getString(R.string.please_wait));
		siteInfo = new LoginUiHandler(this, progressDialog);
		loginHandler = new LoginWorkerHandler(authUserStore.getLooper(), this);
		new LoginInitHandler(this, authUserStore.getLooper()).sendEmptyMessage(0);
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.show();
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
		siteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Thinksns.openActivity(ThinksnsLoginActivity.this, ThinksnsStartWeb.class, null);
			}
		});
	}

	// 从网页登录等返回时，再问一次站点能否网页登录
	@Override
	protected void onRestart() {
		super.onRestart();
		loginHandler.sendEmptyMessage(2);
		loginHandler.sendEmptyMessage(3);
	}

	@Override
	protected void onDestroy() {
		authUserStore.quit();
		super.onDestroy();
	}

	/**
	 * A login through another site went through: the answer holds the bound account's token pair.
	 * The account is saved and the home grid opens, as after a password login.
	 */
	void handleLoginResult(Object loginResult) {
		Message message = new Message();
		try {
			AccessTokenModel token = WeiboDataSet.parseToken(loginResult);
			AccessTokenModel user = UserRepository.fetchAccessToken(token);
			user.setToken(token.getToken());
			user.setSecret(token.getSecret());
			Thinksns.saveAccessToken(user);
			AccountManager.getInstance(this).saveUser(user);
			message.arg1 = 2;
		} catch (ApiException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
		}
		siteInfo.sendMessage(message);
	}
}
