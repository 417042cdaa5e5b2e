/*
 * The login screen: typed name and password go as message 1 (loginway "input") to loginHandler,
 * which runs on the looper of a per-screen WorkerThread, and LoginInitHandler gets message 0 on
 * that same looper as the screen opens. Sign-ins through other sites go through their own listener
 * objects, and handleLoginResult turns a bound account's answer into a login. Results reach the
 * user through loginUiHandler and progressDialog. Several fields are static, so each onCreate
 * replaces them with this screen's objects, and onDestroy quits the worker.
 */
package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.api.WeiboDataSet;
import com.melbeno.sociax.component.ErrorDialog;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.thread.WorkerThread;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.sdk.android.api.UserAPI;
import com.tencent.weibo.sdk.android.api.util.Util;
import com.tencent.weibo.sdk.android.component.sso.AuthHelper;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.tencent.weibo.sdk.android.model.BaseVO;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.UsersAPI;

import java.util.Properties;

/**
 * The login screen: user name and password, the site's web sign-in (site button), the sign-in
 * of other sites (Sina, Tencent Weibo, QQ) and the way to register.
 */
public class ThinksnsLoginActivity extends Activity {
	/**
	 * Static and package-visible, so the package's handler and listener classes can reach these
	 * without a reference to the screen; each new login screen overwrites them in onCreate.
	 */
	static Handler siteCheckHandler;
	static Handler loginUiHandler;
	static View siteButton;
	static EditText passwordInput;
	static WorkerThread authUserStore;
	/**
	 * Read by onNewSinaUserAccount, so it must already hold the token when that runs.
	 */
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
		// loginHandler and the init handler share this thread's looper, so their messages are
		// handled one at a time in the order they were sent.
		authUserStore = new WorkerThread((Thinksns) getApplication(), "login");
		tencent = Tencent.createInstance(getString(R.string.qq_app_id), getApplicationContext());
		progressDialog = new ErrorDialog(this, getString(R.string.please_wait));
		// Replies meant for the screen, such as the arg1 codes posted by handleLoginResult, come
		// back through this handler.
		loginUiHandler = new LoginUiHandler(this, progressDialog);
		loginHandler = new LoginWorkerHandler(authUserStore.getLooper(), this);
		// Message 0 queues the first setup on the worker as soon as the screen opens, ahead of any
		// login the user can start.
		new LoginInitHandler(this, authUserStore.getLooper()).sendEmptyMessage(0);
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.show();
				// Code 1 carries the fields as typed, empty strings included; loginway "input"
				// marks them as coming from the form.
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
		findViewById(R.id.login_sina).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Weibo.getInstance(getString(R.string.sina_app_key), getString(R.string.sina_redirect_url))
						.authorize(ThinksnsLoginActivity.this, new SinaAuthListener(ThinksnsLoginActivity.this));
			}
		});
		findViewById(R.id.login_tencent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Properties config = Util.getConfig();
				// Missing entries fall back to "0" for the key and "" for the secret;
				// Long.parseLong throws if APP_KEY is present but not a number.
				AuthHelper.register(ThinksnsLoginActivity.this, Long.parseLong(config.getProperty("APP_KEY", "0")),
						config.getProperty("APP_KEY_SEC", ""),
						new TencentAuthListener(ThinksnsLoginActivity.this, getApplicationContext()));
				AuthHelper.auth(ThinksnsLoginActivity.this, "");
			}
		});
		findViewById(R.id.login_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tencent.login(ThinksnsLoginActivity.this, "all", new RetryAuthListener(ThinksnsLoginActivity.this, (byte) 0));
			}
		});
	}

	// 新浪帐号未绑定: 取其昵称与性别, 再去注册 (SinaUserInfoListener)
	static void onNewSinaUserAccount(ThinksnsLoginActivity activity) {
		// Index 4 of userInfoValues must hold a numeric account id, or parseLong throws.
		new UsersAPI(accessToken).show(Long.parseLong(activity.userInfoValues[4]),
				new SinaUserInfoListener(activity));
	}

	// 腾讯微博帐号未绑定: 取其昵称与性别, 再去注册 (QqUserInfoCallback)
	static void onNewQqUserAccount(ThinksnsLoginActivity activity) {
		// Index 5 of userInfoValues, the token, builds the account model for the user-info
		// request.
		new UserAPI(new AccountModel(activity.userInfoValues[5])).getUserInfo(activity, "json",
				new QqUserInfoCallback(activity), null, BaseVO.TYPE_JSON);
	}

	// 从网页登录等返回时，再问一次站点能否网页登录
	@Override
	protected void onRestart() {
		super.onRestart();
		// Code 2 goes to the same handler as a login, so it waits behind any login already queued.
		loginHandler.sendEmptyMessage(2);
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
		// A plain new Message is enough: sendMessage sets its target. arg1 2 means logged in, arg1
		// 0 a failure whose text is in obj.
		Message message = new Message();
		try {
			// parseToken or logIn may throw the network or API error caught below; either way
			// exactly one message goes to loginUiHandler.
			RegisterRunnable.logIn(this, WeiboDataSet.parseToken(loginResult));
			message.arg1 = 2;
		} catch (NetworkException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
		} catch (ApiException e) {
			message.obj = e.getMessage();
			message.arg1 = 0;
		}
		loginUiHandler.sendMessage(message);
	}
}
