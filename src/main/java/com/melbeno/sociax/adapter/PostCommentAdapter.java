/*
 * Loads the comments of one Weiba post through static WeibaApi calls keyed by the post id and
 * binds them to comment_post_itme rows. The first page comes from getCommentsOfPost. Later pages
 * and refreshes use the page counter, which loadNextPage advances and a non-empty refresh resets
 * to 1. Each row shows the name, HTML-formatted content, relative time, a floor label and an
 * avatar whose late callback checks the row's tag. loadFavoriteState reads the post again on a
 * background thread, then pushes its favorite flag to the view and to dataSource on the UI thread.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.WeibaApi;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.Post;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.unit.HtmlUtil;
import com.melbeno.sociax.unit.TimeUtils;

public final class PostCommentAdapter extends BaseDataAdapter
{
    /**
     * The post whose comments are listed; its id keys every request, and loadFavoriteState updates
     * its favorite flag.
     */
    private Post            dataSource;
    /**
     * Kept for HtmlUtil.decorate and getString in getView.
     */
    private Context         context;
    /**
     * The page number used by loadNextPage and loadRefreshPage; it starts at 1.
     */
    private int              page            = 1;
    private ImageLoader      imageLoader     = new ImageLoader();

    public PostCommentAdapter(ThinksnsAbscractActivity context,
            ContactList list, Post dataSource)
    {
        super(context, list);
        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public final ContactList loadFirstPage()
    {
        AppGlobals.getInstance().getWeibaApi();
        return (ContactList) WeibaApi.getCommentsOfPost(dataSource.getId());
    }

    @Override
    public final ContactList loadNextPage(PageParam param)
    {
        // The item count times the current page is compared with PAGE_SIZE before the request.
        // While page is 1, a list with fewer than PAGE_SIZE items asks for page 1 again, and a
        // list of PAGE_SIZE or more moves page to 2 first.
        if ((getCount()*page)>=PAGE_SIZE) {
            page += 1;
        }
        AppGlobals.getInstance().getWeibaApi();
        return (ContactList) WeibaApi.getCommentListByPage(dataSource.getId(), page);
    }

    @Override
    public final ContactList loadRefreshPage(PageParam param)
    {
        AppGlobals.getInstance().getWeibaApi();
        // Asks for the current page, not page 1; page is put back to 1 only after a non-empty
        // result.
        ContactList data = (ContactList) WeibaApi.getCommentList(dataSource.getId(), page);
        if(data.size()>0){
        	page = 1;
        }
        return data;
    }

    @Override
    public final Object loadItem(int itemId)
    {
        AppGlobals.getInstance().getWeibaApi();
        // The itemId is passed as a post id.
        return WeibaApi.getPostDetail(itemId);
    }

    /**
     * Reads the post again off the UI thread, then shows on the view whether it is a favorite and
     * keeps the post's own flag in step with it.
     */
    public final void loadFavoriteState(final View view, final int postId)
    {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The request runs on this background thread; the view and dataSource change
                    // only inside runOnUiThread, since Android views must be touched on the UI
                    // thread.
                    final Post post = (Post) loadItem(postId);
                    // A null post leaves the view and the flag as they were.
                    if (post != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dataSource.setFavorite(post.getFavorite());
                                activity.setFavoriteView(view, post.getFavorite());
                            }
                        });
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the view keeps its current state.
                    Log.d("Sociax", "favorite state: " + e);
                }
            }
        }.start();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        String url;
        PostCommentHolder holder ;
        if (convertView == null)
        {
            holder = new PostCommentHolder();
            convertView = inflater.inflate(R.layout.comment_post_itme,
                    null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.com_header);
            holder.nameView = (TextView) convertView.findViewById(R.id.com_uname);
            holder.timeView = (TextView) convertView.findViewById(R.id.com_ctime);
            holder.contentView = (TextView) convertView.findViewById(R.id.com_content);
            holder.floorView = (TextView) convertView.findViewById(R.id.com_floor);
            convertView.setTag(holder);
        }
        else
        {
            holder = (PostCommentHolder) convertView.getTag();
        }
        // The cast assumes every item is a Comment.
        final Comment comment = (Comment) getItemAt(position);
        holder.nameView.setText(comment.getUserName());
        SpannableString contentSpannableString = new SpannableString(HtmlUtil.formatContent(comment.getContent()));
        HtmlUtil.decorate(context, contentSpannableString);
        holder.contentView.setText(contentSpannableString);
        holder.timeView.setText(TimeUtils.formatRelativeString(comment.getCreateTime()));
        url = comment.getUserFace();
        final ImageView headerView = holder.headImage;
        // The row's avatar url: a load started for another comment this row showed is not set.
        headerView.setTag(url);
        //设置头像
        final Drawable cacheDrawable = imageLoader.loadDrawable(
                url,
                new PostCommentAvatarCallback(this, headerView, url));

        // When the image is not cached, the avatar is cleared until the callback sets it.
        headerView.setImageDrawable(cacheDrawable);
        // Floors 1 and 2 get their own strings; any other floor shows its number followed by the
        // weiba_com_floor string, so floor 5 gives "5" plus that text.
        if (comment.getFloor() == 1)
        {
            holder.floorView.setText(R.string.weiba_com_sf);
        }
        else
        {
            if (comment.getFloor() == 2)
            {
                holder.floorView.setText(R.string.weiba_com_bd);
            }
            else
            {
                holder.floorView.setText(comment.getFloor()
                        + context.getString(R.string.weiba_com_floor));
            }
        }
        return convertView;
    }
}
