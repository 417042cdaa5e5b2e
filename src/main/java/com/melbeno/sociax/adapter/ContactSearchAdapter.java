/*
 * Searches users by keyword and shows each match as an avatar with a name. The page counter is the
 * inherited field page: the first load resets it to 1 and each next load pre-increments it, so
 * paging must begin with loadFirstPage. A null keyword switches both loads from search to
 * UserRepository's default users.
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
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.AuthException;
import com.melbeno.sociax.exception.DataException;
import com.melbeno.sociax.exception.ServerException;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * 搜索联系人逻辑处理
 * **/
public final class ContactSearchAdapter extends FollowListAdapter {
	/**
	 * Read on every load, so changing it affects the next request, not the rows already shown.
	 */
	public String keyword;
	public  Context context;
    /**
     * 图片加载
     */
    private ImageLoader imageLoader = new ImageLoader();
	public ContactSearchAdapter(ThinksnsAbscractActivity context,
			ContactList dataRows, String keyword) {
		super(context, dataRows);
		this.context = context;
		this.keyword = keyword;
	}

	@Override
	public ContactList loadFirstPage() throws ApiException, DataException,
			ServerException, AuthException {
		// A null keyword selects the default users; an empty string still goes through the search
		// call. Both count pages from 1.
		page = 1;
		if (keyword != null) {
		 return  app.getSociaxApi().searchUsers(keyword, page);
		} else {
			app.getUserRepository();
			return UserRepository.getDefaultUsers("", page);
		}
	} 
	
	@Override
	public ContactList loadNextPage(PageParam pageParm) throws ApiException,
			DataException, ServerException, AuthException {
			// The page after the last one asked for, of the same list as the first page.
			if (keyword == null) {
				// Pre-increment: after loadFirstPage sets page to 1, this call requests page 2 and
				// leaves page at 2 for the next call.
				return UserRepository.getDefaultUsers("", ++page);
			}
			return app.getSociaxApi().searchMoreUsers(keyword, ++page);
	}

	@Override
    public View getView(int position, View view, ViewGroup parent) {
        TopicViewHolder holder;
        // Only a fresh row is inflated and looked up; a recycled row reuses the holder stored in
        // its tag.
        if (null == view) {
            holder = new TopicViewHolder();
            view = View.inflate(context,
                    R.layout.at_contact_list_itme, null);
            holder.icon = (ImageView) view.findViewById(R.id.iv_head);
            holder.label = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (TopicViewHolder) view.getTag();
        }

        // Rows are read through getUserAt, so each must be an AccessTokenModel.
        AccessTokenModel contactUser = getUserAt(position);

        // 1. icon
        ImageView iv = holder.icon;
        String url = contactUser.getFaceUrl();
        ImageView contactFace = holder.icon;
        // A drawable available at once is returned here; otherwise ImageViewCallback sets one
        // later on this same ImageView.
        Drawable drawable = imageLoader.loadDrawable(url, new ImageViewCallback(this,
                contactFace));
        // iv and contactFace are the same view. When drawable is null, the unconditional set that
        // follows clears the icon until the callback fills it.
        if (drawable != null) {
            contactFace.setImageDrawable(drawable);
        }
        // 1. icon
        iv.setImageDrawable(drawable);

        // 2. title
        holder.label.setText(contactUser.getUserName());
        return view;
    }

}
