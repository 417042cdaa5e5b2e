/*
 * Supplies the people-finding list: loadFirstPage and loadNextPage pick a user-repository query
 * from listType and param, and getView binds each user into a find_item row. With listType 1,
 * param holds two search strings for findUsers. With listType 2, param[0] names a list kind and
 * param[1] is its argument. Any other listType, including the -1 left by the first constructor,
 * asks for the plain user list. Both loaders share the page counter: the first load resets it, and
 * each call raises it before querying. Avatars are requested from an ImageLoader together with a
 * FindImageCallback for the row's header view.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.unit.HtmlUtil;

//人找人 列表适配器
public final class FindListAdapter extends FollowListAdapter {
	/**
	 * For listType 1 or 2 this must be a String array of at least two elements, because both
	 * loaders and getView index it as such.
	 */
	private Object param;// 参数
	/**
	 * Stays -1 when the first constructor is used, which sends every load to getUserList.
	 */
	private int listType = -1;// 参数类型
	/**
	 * Pre-incremented before every request; loadFirstPage starts it again from 0, so it asks for
	 * page 1 and every next page advances one page.
	 */
	private int page;

	private ImageLoader imageLoader ;

	private Context context;
	//构造
	public FindListAdapter(ThinksnsAbscractActivity hostActivity, ContactList followList) {
		super(hostActivity, followList);
		// Each adapter instance gets its own loader, and getView passes it every row's avatar url.
		this.imageLoader = new ImageLoader();
		this.context = hostActivity;
	}

	//构造2
	public FindListAdapter(ThinksnsAbscractActivity hostActivity, ContactList followList,
			Object param, int type) {
		super(hostActivity, followList);
		this.imageLoader = new ImageLoader();
		this.context = hostActivity;
		this.param = param;
		this.listType = type;
	}

	// 人找人 用户列表
	@Override
	public final ContactList loadFirstPage() {
		ContactList followlist = null;
		// Resetting before the query makes the first request ask for page 1; for example, page
		// becomes 0 here and ++page sends 1.
		page = 0;
		if (listType == 1) {
			String[] searchArgs = (String[]) param;
			AppGlobals.getInstance().getUserRepository();
			followlist = UserRepository.findUsers(searchArgs[0], searchArgs[1], ++page);
		}
		else if (listType == 2) {
			String[] searchArgs = (String[]) param;
			// searchArgs[0] picks the list kind and searchArgs[1] is its argument; an unmatched kind leaves
			// followlist null, but page is not advanced in that case.
			if (searchArgs[0].equals("area")) {
				// 同城用户
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getAreaUsers(searchArgs[1],
						++page);
			} else if (searchArgs[0].equals("user_category")) {
				// 分类用户
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getCategoryUsers(searchArgs[1],
						++page);
			} else if (searchArgs[0].equals("verify_category")) {
				// 认证用户
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getVerifiedUsers(searchArgs[1],
						++page);
			} else if (searchArgs[0].equals("")) {
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getDefaultUsers(searchArgs[1], ++page);
			}
			// For listType 2 the result is returned here and may be null when no kind matched.
			return followlist;
		} else {
			// Both listType -1 and any value other than 1 or 2 end up here with the next page
			// number.
			followlist = AppGlobals.getInstance().getUserRepository().getUserList(++page);

		}
		return followlist;
	}

	//人找人 用户列表
	@Override
	public final ContactList loadNextPage(PageParam model) {
		ContactList followlist = null;
		// Same branching as loadFirstPage; the model argument is ignored and the shared page counter
		// keeps advancing.
		if (listType == 1) {
			String[] searchArgs = (String[]) param;
			AppGlobals.getInstance().getUserRepository();
			// Continues from the shared counter; after loadFirstPage left page at 1, this call
			// asks for page 2, and the next one for page 3.
			followlist = UserRepository.findUsers(searchArgs[0], searchArgs[1], ++page);
		} else if (listType == 2) {
			String[] searchArgs = (String[]) param;
			if (searchArgs[0].equals("area")) {
				// 同城用户
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getAreaUsers(searchArgs[1],
						++page);
			} else if (searchArgs[0].equals("user_category")) {
				// 分类用户
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getCategoryUsers(searchArgs[1],
						++page);
			} else if (searchArgs[0].equals("verify_category")) {
				// 认证用户
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getVerifiedUsers(searchArgs[1],
						++page);
			} else if (searchArgs[0].equals("")) {
				AppGlobals.getInstance().getUserRepository();
				followlist = UserRepository.getDefaultUsers(searchArgs[1], ++page);
			}
			return followlist;
		} else {
			followlist = AppGlobals.getInstance().getUserRepository().getUserList(++page);

		}
		return followlist;
	}

	//人找人 不支持加载更多
	@Override
	public final ContactList loadRefreshPage(PageParam model) {
		// Returns null for every model, whatever it holds.
		return null;
	}

	//人找人 子视图
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FollowViewHolder holder;
		// A new row inflates find_item and stores its holder in the tag; a recycled row reads the
		// holder back, so both paths end with a filled holder.
		if (convertView == null) {
			holder = new FollowViewHolder();
			convertView = View.inflate(context, R.layout.find_item, null);
			holder.header = (ImageView) convertView.findViewById(R.id.user_header);
			holder.usernameText = (TextView) convertView.findViewById(R.id.username);
			holder.verifiedBadge = (ImageView) convertView.findViewById(R.id.tv_post_v);
			holder.verifiedCompanyBadge = (ImageView) convertView.findViewById(R.id.tv_post_c_v);
			holder.dailyBadge = (ImageView) convertView.findViewById(R.id.tv_post_d);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.im_sex);
			holder.followerText = (TextView) convertView.findViewById(R.id.tv_follwer);
			holder.officialText = (TextView) convertView.findViewById(R.id.tv_official);
			convertView.setTag(holder);
		} else {
			holder = (FollowViewHolder) convertView.getTag();
		}
		// getSex is compared with equals below, so a null sex throws; any value other than "1"
		// gets the find_woman icon.
		AccessTokenModel foundUser = getUserAt(position);

		// Set user header
		ImageView iv = holder.header;
		//获取的是地址
		String url = foundUser.getFaceUrl();

		// The callback is tied to this row's header view and goes to the loader with the url.
		FindImageCallback ic = new FindImageCallback(this, iv);
		Drawable drawable = imageLoader.loadDrawable(url,ic);
		if (drawable != null)
			iv.setImageDrawable(drawable);
		iv.setImageDrawable(drawable);
		holder.usernameText.setText(foundUser.getUserName());
		// 设置性别图标
		if (foundUser.getSex().equals("1")) {
			holder.sexIcon.setImageResource(R.drawable.find_man);
		} else
			holder.sexIcon.setImageResource(R.drawable.find_woman);

		// 认证信息
		if (foundUser.getVerifyInfo() != null) {
			// Each badge is set both to VISIBLE and to GONE, so a recycled row never keeps a badge
			// from the user it showed before.
			if (foundUser.getVerifyInfo().isVerified()) {
				holder.verifiedBadge.setVisibility(View.VISIBLE);
			} else
				holder.verifiedBadge.setVisibility(View.GONE);
			if (foundUser.getVerifyInfo().isVerifiedCompany()) {
				holder.verifiedCompanyBadge.setVisibility(View.VISIBLE);
			} else
				holder.verifiedCompanyBadge.setVisibility(View.GONE);
			if (foundUser.getVerifyInfo().isDaily()) {
				holder.dailyBadge.setVisibility(View.VISIBLE);
			} else
				holder.dailyBadge.setVisibility(View.GONE);
		} else {
			// Without verify info, all three badges are hidden.
			holder.verifiedBadge.setVisibility(View.GONE);
			holder.verifiedCompanyBadge.setVisibility(View.GONE);
			holder.dailyBadge.setVisibility(View.GONE);
		}
		// 设置粉丝数
		holder.followerText.setText("粉丝 " + foundUser.getFollowerCount());

		// 特判认证信息
		holder.officialText.setVisibility(View.VISIBLE);
		// With the first constructor param is null; the cast succeeds but searchArgs is only read when
		// listType is 2.
		String[] searchArgs = (String[]) param;
		// officialText was made visible just above and is hidden only when the chosen text is
		// empty. For listType 2, the verify_category and user_category kinds show the category
		// title, and any other kind shows the official info.
		if (listType == 2) {
			if (searchArgs[0].equals("verify_category")) {
				if (HtmlUtil.isNotEmpty(foundUser.getCategoryTitle()))
					holder.officialText.setText(foundUser.getCategoryTitle());
				else
					holder.officialText.setVisibility(View.GONE);
			} else if (searchArgs[0].equals("user_category")) {
				if (HtmlUtil.isNotEmpty(foundUser.getCategoryTitle()))
					holder.officialText.setText(foundUser.getCategoryTitle());
				else
					holder.officialText.setVisibility(View.GONE);
			} else {
				if (HtmlUtil.isNotEmpty(foundUser.getOfficialInfo()))
					holder.officialText.setText(foundUser.getOfficialInfo());
				else
					holder.officialText.setVisibility(View.GONE);
			}
		} else {
			// Every listType other than 2 shows the official info.
			if (HtmlUtil.isNotEmpty(foundUser.getOfficialInfo()))
				holder.officialText.setText(foundUser.getOfficialInfo());
			else
				holder.officialText.setVisibility(View.GONE);
		}

		// The same view is returned with its holder still in the tag, so the list can hand it back
		// later as convertView.
		return convertView;
	}

}
