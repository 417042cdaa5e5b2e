/*
 * Backs a list of users with follow buttons. Pages come either from the app's user store or from
 * user searches, and page tracks which one was loaded. getView builds each row once, caches it by
 * position and wires its follow button. A click goes through FollowClickListener to the static
 * followHandler on a worker looper. The FollowApi result then returns to followButtonHandler,
 * which updates the button.
 */
package com.melbeno.sociax.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.android.user.FollowState;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.task.ImageLoadTask;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.AuthException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.exception.ServerException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户列表
 */
public class FollowListAdapter extends BaseDataAdapter {
	
	/**
	 * The host activity; the row builder and both handlers use its application context and show
	 * their toasts on it.
	 */
	protected ThinksnsAbscractActivity activity; 
	protected String userName;
	protected int page;
	static String TAG = "FollowList";
	/**
	 * Maps a row position to the row view built for it; entries are only added or overwritten in
	 * getView, never removed.
	 */
	private Map viewCache=new HashMap();
	
	/**
	 * Static, so each new adapter replaces it, and every click listener posts to the handler built
	 * by the newest adapter.
	 */
	static FollowHandler followHandler;
	/**
	 * Recreated on each getView call, so FollowHandler replies through whichever instance was made
	 * last; it binds to the thread that runs getView.
	 */
	FollowButtonHandler followButtonHandler;

	public FollowListAdapter(ThinksnsAbscractActivity hostActivity, ContactList dataRows) {
		super(hostActivity, dataRows);
		this.activity = hostActivity;
		WorkerThread store = new WorkerThread((Thinksns)this.activity.getApplicationContext(), "User");
		// Follow requests run on the looper of a new WorkerThread, keeping the network calls off
		// the UI thread.
		followHandler = new FollowHandler(this, store.getLooper(), this.activity);	
	}

	public FollowListAdapter(ThinksnsAbscractActivity hostActivity, ContactList dataRows,
			String uName) {
		this(hostActivity, dataRows);
		userName = uName;
	}

	@Override
	public ContactList loadFirstPage() throws Exception {
		// With no user name, the first page of the user store (page 0) is loaded instead of
		// calling the API, whose pages count from 1; page holds the page loaded last.
		if (userName == null) {
			return AppGlobals.getInstance().getUserStore().load(page = 0);
		} else {
			return getUserService().searchUsers(userName, page = 1);
		}

	}
	
	@Override
	public ContactList loadNextPage(PageParam param) throws Exception {
		// page is advanced before the call: after a search loaded page 1, the next calls ask for
		// 2, 3 and so on; after a store load (page 0), the next call asks for 1.
		return getUserService().searchMoreUsers(userName, ++page);
	}

	/** 返回第一个条目 */
	public AccessTokenModel getFirstUser() {
		// The cast assumes the rows are AccessTokenModel objects; any other row type throws
		// ClassCastException.
		return (AccessTokenModel) super.getFirstItem();
	}

	/** 返回最后一个条目 */
	public AccessTokenModel getLastUser() {
		return (AccessTokenModel) super.getLastItem();
	}
	@Override
	public Object getItem(int position) {
		// getItem returns the same typed row as getUserAt.
		return getUserAt(position);
	}

	/** 返回指定位置的条目 */
	public AccessTokenModel getUserAt(int position) {
		return (AccessTokenModel) super.getItemAt(position);
	}

	/**
	 * These final overrides route the base class's lookups through the typed getters, which call
	 * the base versions, so there is no recursion.
	 */
	@Override
	public final PageParam getItemAt(int position) {
		return getUserAt(position);
	}

	@Override
	public final PageParam getFirstItem() {
		return getFirstUser();
	}

	@Override
	public final PageParam getLastItem() {
		return getLastUser();
	}

	@Override
	public ContactList loadRefreshPage(PageParam param) throws Exception {
		// A refresh resets page to 1, so the next page after it is 2.
		return getUserService().getMineByStringPage(userName, page = 1);
	}

	/** 得到用户服务 */
	private static SociaxApi getUserService() {
		return AppGlobals.getInstance().getSociaxApi();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowViewHolder followViewHolder;
		// viewCache is keyed by position; a cached row is returned while it still shows the user
		// at that position (its face view's tag), else the row is built again for the new user.
		convertView = (View) viewCache.get(position);
		if (convertView != null && ((FollowViewHolder) convertView.getTag()).header.getTag() != getUserAt(position))
			convertView = null;
		// A new button handler is made on every call, including when a cached row is returned.
		this.followButtonHandler = new FollowButtonHandler(this);
		if(null==convertView){
			AccessTokenModel rowUser = getUserAt(position);
			followViewHolder=new FollowViewHolder();
			convertView = inflater.inflate(R.layout.follow_item_r, null);
			followViewHolder.header = (ImageView) convertView.findViewById(R.id.user_header);
			followViewHolder.usernameText = (TextView) convertView.findViewById(R.id.username);
			followViewHolder.verifiedBadge = (ImageView) convertView.findViewById(R.id.tv_post_v);
			followViewHolder.verifiedCompanyBadge = (ImageView) convertView.findViewById(R.id.tv_post_c_v);
			followViewHolder.dailyBadge = (ImageView) convertView.findViewById(R.id.tv_post_d);
			followViewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.im_sex);
			followViewHolder.followerText = (TextView) convertView.findViewById(R.id.tv_follwer);
			followViewHolder.officialText = (TextView) convertView.findViewById(R.id.tv_official);
			followViewHolder.followButton = (Button) convertView.findViewById(R.id.follow_button);
			convertView.setTag(followViewHolder);
			// 设置列表用户名,头像,性别，是否V字,粉丝
			followViewHolder.usernameText.setText(rowUser.getUserName());
			ImageView imageView = followViewHolder.header; // 头像
			// This tag is what the cache check at the top compares, by reference, with the user
			// now at that position.
			imageView.setTag(rowUser);

			//判断设置是否加载图片
			if (((Thinksns)this.activity.getApplicationContext()).isImageLoadEnabled())
			{
				// Faces are loaded only when the application setting allows it. If rowUser.hasFace() is
				// false, a cached bitmap is used when present, and otherwise the face URL is
				// loaded anyway.
				if (rowUser.hasFace()) {
					loadFace(rowUser.getFaceUrl(), imageView, ImageKind.FACE);
				} else {
					Bitmap bitmap = rowUser.getFaceBitmap();
					if (bitmap == null)
						loadFace(rowUser.getFaceUrl(), imageView, ImageKind.FACE);
					else
						imageView.setImageBitmap(bitmap);
				}
			}
			// Sex "1" gets find_man; any other value gets find_woman.
			if (rowUser.getSex().equals("1")) {
				followViewHolder.sexIcon.setImageResource(R.drawable.find_man);
			} else {
				followViewHolder.sexIcon.setImageResource(R.drawable.find_woman);
			}
			// 个人认证、企业认证、达人
			if (rowUser.getVerifyInfo() != null) {
				if (rowUser.getVerifyInfo().isVerified()) {
					followViewHolder.verifiedBadge.setVisibility(View.VISIBLE);
				} else {
					followViewHolder.verifiedBadge.setVisibility(View.GONE);
				}

				if (rowUser.getVerifyInfo().isVerifiedCompany()) {
					followViewHolder.verifiedCompanyBadge.setVisibility(View.VISIBLE);
				} else {
					followViewHolder.verifiedCompanyBadge.setVisibility(View.GONE);
				}

				if (rowUser.getVerifyInfo().isDaily()) {
					followViewHolder.dailyBadge.setVisibility(View.VISIBLE);
				} else {
					followViewHolder.dailyBadge.setVisibility(View.GONE);
				}
			} else {
				// 都不是
				followViewHolder.verifiedBadge.setVisibility(View.GONE);
				followViewHolder.verifiedCompanyBadge.setVisibility(View.GONE);
				followViewHolder.dailyBadge.setVisibility(View.GONE);
			}
			followViewHolder.followerText.setText("粉丝 " + rowUser.getFollowerCount());
			TextView text_official = followViewHolder.officialText;

			String tempOfficialText = rowUser.getOfficialInfo();
			String officialText = "";
			// A missing value or the literal text null leaves the official label blank.
			if(tempOfficialText != null && tempOfficialText != "" && tempOfficialText.equals("null")==false){
				officialText = tempOfficialText;
			}
			text_official.setText(officialText);

			int userId = rowUser.getUid();
	        
	        FollowState followState;
	        if(rowUser.isFollowing())
	        {
	        	followViewHolder.followButton.setBackgroundResource(R.drawable.minus_follow_list);
		    	followViewHolder.followButton.setText(R.string.delfollow);
	        	followState = FollowState.YES;
	        }
	        else
	        {
	        	followViewHolder.followButton.setBackgroundResource(R.drawable.plus_follow_list);
		    	followViewHolder.followButton.setText(R.string.addfollow);
	        	followState = FollowState.NO;
	        }
	        // FollowClickListener reads this FollowState tag to decide whether a click follows or
	        // unfollows, and FollowButtonHandler rewrites it after a success.
	        followViewHolder.followButton.setTag(followState);
			followViewHolder.followButton.setOnClickListener(new FollowClickListener(this,userId,position));
			// Only newly built rows are cached; the position key is boxed to an Integer.
			viewCache.put(position, convertView);		
		}else{
			// A cached row is returned as it is: its texts, icons and button state are not bound
			// again.
			followViewHolder=(FollowViewHolder)convertView.getTag();
		}
		
		return convertView;
	}
	

	/** 加载头像 */
	private static void loadFace(String avatarUrl, ImageView avatarView,
			ImageKind kind) {
		// Each call creates and executes a new ImageLoadTask for the view, passing the URL as its
		// argument.
		ImageLoadTask task = new ImageLoadTask(avatarView, kind);
		task.execute(avatarUrl);
	}
}
