/*
 * Feeds a list with users in one of two modes fixed at construction. With a non-null userId it
 * pages through searchUsers results by page number; otherwise it pages through the following list
 * of contact, continuing after a given item. Each row shows the user's name and an avatar, which
 * comes from the ImageLoader cache at once or is set later by an AtContactAvatarCallback. Rows
 * reuse their views through an AtContactHolder kept as the view's tag.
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
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.RequestException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.exception.ResultException;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.UserItem;

public final class AtContactAdapter extends SearchResultAdapter
{
    /**
     * The user whose following list is loaded when userId is null.
     */
    public AccessTokenModel contact;
    /**
     * The page loaded last: the first load asks for page 1 and each later load for the next page.
     */
    private int     pageIndex;
    
    /**
     * When non-null, this is passed to searchUsers and searchMoreUsers and puts both load methods
     * into search mode.
     */
    public String   userId;

    public Context  context;

    public AtContactAdapter(final ThinksnsAbscractActivity context,
            ContactList contactList, AccessTokenModel contact,String userId)
    {
        super(context, contactList);
        this.context = context;
        this.contact = contact;
        this.userId = userId;
    }

    @Override
    public final ContactList loadFirstPage() throws ApiException, RequestException,
            ResponseException, ResultException
    {
        ContactList list = null;
        if(userId != null)
        {
            // The assignment resets pageIndex, so after a reload the next loadNextPage asks for
            // page 2 again.
            list = AppGlobals.getInstance().getSociaxApi().searchUsers( userId, pageIndex = 1);
        }else
        {
            list = AppGlobals.getInstance().getSociaxApi().getUserFollowing(contact);
        }
        
        return list;
                
    }

    @Override
    public final ContactList loadNextPage(PageParam param) throws ApiException,
            RequestException, ResponseException, ResultException
    {
        ContactList list = null;
        if(userId != null)
        {
            // Pre-increment: the first call after loadFirstPage requests page 2, and the next call
            // requests page 3.
            list = AppGlobals.getInstance().getSociaxApi().searchMoreUsers( userId, ++pageIndex);
        }else
        {
            // The cast requires the paging parameter to be a UserItem, passed as the item after
            // which the following list continues.
            list = AppGlobals.getInstance().getSociaxApi().getUserFollowingAfter(contact, (UserItem)param);
        }
        
        return list;
    }

    /**
     * One loader per adapter, shared by every row it binds.
     */
    private ImageLoader imageLoader = new ImageLoader();
     
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        AtContactHolder holder;
        if (convertView == null)
        {
            holder = new AtContactHolder();
            convertView = View.inflate(context, R.layout.at_contact_list_itme, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AtContactHolder) convertView.getTag();
        }
        

        AccessTokenModel contact = getUserAt(position);
        // A non-null result is a drawable ready now; the callback gets this row's avatar view so
        // it can set an image that loads later.
        Drawable cacheDrawable = imageLoader.loadDrawable(
                contact.getFaceUrl(),
                new AtContactAvatarCallback(this, holder.headImage));
        
            
        if (cacheDrawable != null)
        {
            holder.headImage.setImageDrawable(cacheDrawable);
        }
        
        // Runs even when cacheDrawable is null, which clears an avatar left from a recycled row.
        holder.headImage.setImageDrawable(cacheDrawable);
        holder.nameText.setText(contact.getUserName());

        return convertView;
    }

}
