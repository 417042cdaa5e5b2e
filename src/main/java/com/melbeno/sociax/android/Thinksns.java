package com.melbeno.sociax.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.melbeno.sociax.adapter.AppGlobals;
import com.melbeno.sociax.api.ApiClient;
import com.melbeno.sociax.api.AppCenterApi;
import com.melbeno.sociax.api.AppCenterApiImpl;
import com.melbeno.sociax.api.CommentService;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.api.DiggApi;
import com.melbeno.sociax.api.FavoriteApi;
import com.melbeno.sociax.api.MessageApi;
import com.melbeno.sociax.api.MessageApiImpl;
import com.melbeno.sociax.api.PostApi;
import com.melbeno.sociax.api.PostApiImpl;
import com.melbeno.sociax.api.QuestionService;
import com.melbeno.sociax.api.ResultCallback;
import com.melbeno.sociax.api.ShieldApi;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.api.SociaxApiImpl;
import com.melbeno.sociax.api.TaskApi;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.api.WeiboDataSet;
import com.melbeno.sociax.db.AccountManager;
import com.melbeno.sociax.db.AppInstallManager;
import com.melbeno.sociax.db.ContactDb;
import com.melbeno.sociax.db.MessageCache;
import com.melbeno.sociax.db.UserDBHelper;
import com.melbeno.sociax.db.WeiboDBHelper;
import com.melbeno.sociax.db.WeibaCache;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.AccessTokenModel;

/**
 * The application: loads the server config, holds the current user and hands out the API
 * objects and stores.
 */
public class Thinksns extends Application {
	/**
	 * Static: one user per process, shared by every screen; after a restart, loadSession reads it
	 * back.
	 */
	private static AccessTokenModel currentUser;
	/**
	 * Static, so ApiClient.init runs once per process however often loadConfig or
	 * ensureInitialized is called.
	 */
	private static boolean configLoaded;
	private final MessageApi messageApi = new MessageApiImpl();
	private final AppCenterApi appCenterApi = new AppCenterApiImpl();
	private MessageCache messageCache;
	private AppInstallManager appInstallManager;
	/**
	 * Each is made on first use, over its own list name ("home", "my", "atme", "public",
	 * "comment").
	 */
	private WeiboDBHelper weiboStore, userWeiboStore, atMeStore, publicWeiboList, commentStore;
	private final WeibaCache weibaCache = new WeibaCache();
	private final CommonApi commonApi = new CommonApi();
	private final SociaxApi sociaxApi = new SociaxApiImpl();
	private final DiggApi diggApi = new DiggApi();
	private final FavoriteApi favoritesApi = new FavoriteApi();
	private final CommentService commentService = new CommentService();
	private static int deletePosition = -1;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so everything reached from loadConfig and loadSession can find the
		// application.
		AppGlobals.setInstance(this);
		loadConfig();
		loadSession();
	}

	/** Points the API at the server named by R.array.site_url, once; a site set before stays. */
	public void loadConfig() {
		if (!configLoaded) {
			ApiClient.init(this, false, null);
			configLoaded = true;
		}
	}

	/** Reads the saved user back, if there is one. */
	public void loadSession() {
		currentUser = AccountManager.getInstance(this).getAccount();
	}

	/** Throws when no user is logged in. */
	public void ensureLoggedIn() throws ApiException {
		// Only the in-memory user counts; a saved account that wasn't loaded doesn't.
		if (currentUser == null) {
			throw new ApiException("请先登录");
		}
	}

	/**
	 * A fresh instance on every call, unlike the final fields above, which are shared.
	 */
	public WeibaApi getWeibaApi() {
		return new WeibaApi();
	}

	public QuestionService getQuestionService() {
		return new QuestionService();
	}

	public WeibaCache getWeibaCache() {
		return weibaCache;
	}

	/**
	 * A new instance per call; the login screen keeps the one it got.
	 */
	public WeiboDataSet getWeiboDataSet() {
		return new WeiboDataSet();
	}

	public static AccessTokenModel getCurrentUser() {
		return currentUser;
	}

	public static void setCurrentUser(AccessTokenModel user) {
		currentUser = user;
	}

	/**
	 * Sets the in-memory user only; keeping it past a restart is AccountManager.saveUser's job, as
	 * in RegisterRunnable.logIn.
	 */
	public static void saveAccessToken(AccessTokenModel user) {
		setCurrentUser(user);
	}

	public static void openActivity(Activity activity, Class<?> target, Bundle data) {
		Intent intent = new Intent(activity, target);
		// Null data opens the screen without extras.
		if (data != null) {
			intent.putExtras(data);
		}
		activity.startActivity(intent);
	}

	/** The private messages: inbox, conversations, sending. */
	public MessageApi getMessageApi() {
		return messageApi;
	}

	/** The tasks and their categories (static calls). */
	public TaskApi getTaskApi() {
		return new TaskApi();
	}

	/** The site's address book: contacts under department headings, saving and removing them. */
	public PostApi getPostApi() {
		return new PostApiImpl();
	}

	/** The phone's address book. */
	public ContactDb getContactDb() {
		return new ContactDb(this);
	}

	/** The app center: its apps, installing and uninstalling. */
	public AppCenterApi getAppCenterApi() {
		return appCenterApi;
	}

	public UserDBHelper getUserStore() {
		// The same AccountManager.getInstance that logIn saves the user through.
		return AccountManager.getInstance(this);
	}

	public MessageCache getMessageCache() {
		// Created on the first call and reused after.
		if (messageCache == null) {
			messageCache = new MessageCache(this);
		}
		return messageCache;
	}

	public AppInstallManager getAppInstallManager() {
		if (appInstallManager == null) {
			appInstallManager = new AppInstallManager(this);
		}
		return appInstallManager;
	}

	/** The cached home timeline. */
	public WeiboDBHelper getWeiboStore() {
		if (weiboStore == null) {
			weiboStore = new WeiboDBHelper(this, "home");
		}
		return weiboStore;
	}

	/** The cached weibos of the current user. */
	public WeiboDBHelper getUserWeiboStore() {
		if (userWeiboStore == null) {
			userWeiboStore = new WeiboDBHelper(this, "my");
		}
		return userWeiboStore;
	}

	public WeiboDBHelper getAtMeStore() {
		if (atMeStore == null) {
			atMeStore = new WeiboDBHelper(this, "atme");
		}
		return atMeStore;
	}

	public WeiboDBHelper getPublicWeiboList() {
		if (publicWeiboList == null) {
			publicWeiboList = new WeiboDBHelper(this, "public");
		}
		return publicWeiboList;
	}

	public WeiboDBHelper getCommentStore() {
		if (commentStore == null) {
			commentStore = new WeiboDBHelper(this, "comment");
		}
		return commentStore;
	}

	public CommonApi getCommonApi() {
		return commonApi;
	}

	public SociaxApi getSociaxApi() {
		return sociaxApi;
	}

	public DiggApi getDiggApi() {
		return diggApi;
	}

	public ShieldApi getShieldApi() {
		return new ShieldApi();
	}

	/** The users: profiles, finding people, follow lists. */
	public UserRepository getUserRepository() {
		return new UserRepository();
	}

	/** Told that a kind of notice (NotifyType) was seen, it has the server clear its count. */
	public ResultCallback getResultCallback() {
		return new ResultCallback() {
			@Override
			public void onResult(String type) {
				// Runs on the calling thread.
				UserRepository.clearRemind(type);
			}
		};
	}

	/** Whether lists load faces and pictures; no setting turns it off. */
	public boolean isImageLoadEnabled() {
		return true;
	}

	/** Called before a request: the server config is loaded. */
	public void ensureInitialized() {
		loadConfig();
	}

	/** The weibo favorites. */
	public FavoriteApi getFavoritesApi() {
		return favoritesApi;
	}

	public CommentService getCommentService() {
		return commentService;
	}

	/** The list position of the weibo just deleted, for the list to drop; -1 for none. */
	public static void setDeletePosition(int position) {
		deletePosition = position;
	}

	public static int getDeletePosition() {
		return deletePosition;
	}

	/** Empties the local caches: the cached weibo lists and private messages. */
	public void clearCache() {
		// A store not yet used is created here just to be cleared.
		getWeiboStore().clear();
		getUserWeiboStore().clear();
		getAtMeStore().clear();
		getPublicWeiboList().clear();
		getCommentStore().clear();
		getMessageCache().clear();
	}

	/** Leaves the app: no current user, and every screen of the app closed. */
	public static void exitApp() {
		// Only the in-memory user goes; the saved account stays, so loadSession logs it in again
		// on the next start.
		currentUser = null;
		ActivityManager manager = (ActivityManager) AppGlobals.getInstance().getSystemService(ACTIVITY_SERVICE);
		// getAppTasks needs API 21; each of the app's tasks is finished and dropped from recents.
		for (ActivityManager.AppTask task : manager.getAppTasks()) {
			task.finishAndRemoveTask();
		}
	}
}
