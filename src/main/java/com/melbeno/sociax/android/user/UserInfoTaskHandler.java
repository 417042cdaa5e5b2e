/*
 * Runs profile-screen requests on the looper passed in and reports each outcome to
 * activity.resultHandler. The incoming what selects the request: 0 follow, 1 unfollow, 2 load
 * profile, 3 and 4 add to or remove from the blacklist, 5 and 6 shield and unshield, 11 upload
 * avatar. The reply has what 0 on success, with arg1 set to the request code and the API result in
 * obj. When a parse, API or network exception is caught, it has what 1 and the exception message
 * instead. Every message gets a reply; an unknown code gets what 1 with a null obj.
 */
package com.melbeno.sociax.android.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.api.FollowApi;
import com.melbeno.sociax.api.ShieldApi;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.exception.ParseException;
import com.melbeno.sociax.model.AccessTokenModel;

import java.io.File;

final class UserInfoTaskHandler extends Handler {

	final UserInfoActivity activity;
	private Context context = null;

	public UserInfoTaskHandler(UserInfoActivity activity,
			Looper looper, Context mContext) {
		super(looper);
		this.activity = activity;
		context = mContext;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Message newMsg = new Message();
		// Starts as an error reply; only a successful branch sets what to 0, so an unknown code or
		// a caught exception reports failure.
		newMsg.what = 1;
		Thinksns application = ((Thinksns) context
				.getApplicationContext());
		application.getDiggApi();
		ShieldApi api = application.getShieldApi();
		try {
			Object result = null;
			switch (msg.what) {
			case 0:
				result = FollowApi.follow((AccessTokenModel) msg.obj);
				newMsg.what = 0;
				newMsg.obj = result;
				newMsg.arg1 = msg.what;
				break;
			case 1:
				result = FollowApi.unfollow((AccessTokenModel) msg.obj);
				newMsg.what = 0;
				newMsg.obj = result;
				newMsg.arg1 = msg.what;
				break;
			case 2:
				result = UserRepository
						.getUserInfo((AccessTokenModel) msg.obj);
				// 缓存当前用户数据
				AccessTokenModel user = (AccessTokenModel) result;
				// Only the logged-in user's own profile is written to the user store; other
				// profiles are passed on without being cached.
				if (user.getUid() == Thinksns.getCurrentUser().getUid()) {
					// 沿用当前登录用户的这两个字段
					user.setToken(Thinksns.getCurrentUser()
							.getToken());
					user.setSecret(Thinksns.getCurrentUser()
							.getSecret());
					application.getUserStore()
							.saveUser(user);
				}
				newMsg.what = 0;
				newMsg.obj = result;
				newMsg.arg1 = msg.what;
				break;
			case 3:
				result = FollowApi.addToBlackList((AccessTokenModel) msg.obj);
				newMsg.what = 0;
				newMsg.obj = result;
				newMsg.arg1 = msg.what;
				break;
			case 4:
				result = FollowApi
						.removeFromBlackList((AccessTokenModel) msg.obj);
				newMsg.what = 0;
				newMsg.obj = result;
				newMsg.arg1 = msg.what;
				break;
			case 5:
				result = api.shield((AccessTokenModel) msg.obj);
				newMsg.what = 0;
				newMsg.obj = result;
				newMsg.arg1 = msg.what;
				break;
			case 6:
				result = api
						.unShield((AccessTokenModel) msg.obj);
				newMsg.what = 0;
				newMsg.obj = result;
				newMsg.arg1 = msg.what;
				break;
			case 11:
				// Uploads the bitmap in obj, using the file path kept on the activity's
				// imageDialogListener, so that listener must already exist.
				boolean avatarUploaded = UserRepository.uploadAvatar(
						(Bitmap) msg.obj, new File(activity.imageDialogListener.getImagePath()));
				AccessTokenModel refreshedUser = new AccessTokenModel();
				// The profile to reload is the uid in the intent data, or the logged-in user's uid
				// when the key is absent.
				int uid = activity.getIntentData().containsKey("uid") ? activity
						.getIntentData().getInt("uid") : Thinksns
						.getCurrentUser().getUid();
				refreshedUser.setUid(uid);

				// A username is set only when the bundle holds a non-null uname.
				if (activity.getIntentData().getString("uname") != null) {
					refreshedUser.setUserName(activity.getIntentData().containsKey("uname") ? activity
							.getIntentData().getString("uname") : Thinksns
							.getCurrentUser().getUserName());
				}
				refreshedUser = UserRepository.getUserInfo(refreshedUser);
				// The count of updated store rows goes into arg2; the result handler treats 0 as a
				// failed upload even if the server accepted it.
				int updatedRows = application.getUserStore().updateUser(refreshedUser);
				newMsg.what = 0;
				newMsg.obj = avatarUploaded;
				// Written straight onto the result handler before the reply is sent, so the value
				// is in place when the reply is handled.
				activity.resultHandler.refreshedUser = refreshedUser;
				newMsg.arg1 = msg.what;
				newMsg.arg2 = updatedRows;
				break;
			default:
				break;
			}
		} catch (ParseException e) {
			newMsg.obj = e.getMessage();
			newMsg.what = 1;
			Log.e("ThinksnsAbscractActivity", e.getMessage());
		} catch (ApiException e) {

			Log.d("Sociax", " wm " + e.toString());
			newMsg.what = 1;
			newMsg.obj = e.getMessage();
			Log.e("ThinksnsAbscractActivity", e.getMessage());
		} catch (NetworkException e) {
			newMsg.what = 1;
			newMsg.obj = e.getMessage();
			Log.e("ThinksnsAbscractActivity", e.getMessage());
		}
		activity.resultHandler.sendMessage(newMsg);
	}
}
