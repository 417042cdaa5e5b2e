/*
 * Loads a weibo's comments through CommonApi, keyed by source, and binds each Comment to a
 * comment_item row. The first page and a refresh make the same call; the next page passes the
 * given parameter, cast to Comment, as the point to continue from. getView looks up the row's
 * views into static fields and starts an ImageLoadTask for the commenter's face. It then shows the
 * name, the HTML-formatted content and a relative time, falling back to the raw time string if any
 * step throws.
 */
package com.melbeno.sociax.adapter;

import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.CommonApi;
import com.melbeno.sociax.api.SociaxApi;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.RequestException;
import com.melbeno.sociax.exception.ResponseException;
import com.melbeno.sociax.exception.ResultException;
import com.melbeno.sociax.model.Comment;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.task.ImageLoadTask;
import com.melbeno.sociax.unit.HtmlUtil;
import com.melbeno.sociax.unit.TimeUtils;

import java.util.HashMap;

/**
 * Adapter for the comments of one WeiboItem post, shown via BaseDataAdapter paging.
 */
public class CommentListAdapter extends BaseDataAdapter
{
    /**
     * These are static, so every instance shares them: each getView call points them at the row
     * being bound, and they are valid only during that call.
     */
    private static TextView usernameView, contentView, timeView;
    private static ImageView faceView;
    private static HashMap   itemCache;
    private static String    logTag = "Comment";
    /**
     * The weibo whose comments are shown; null for the comments on the user's weibos.
     */
    private WeiboItem    source;

    public CommentListAdapter(ThinksnsAbscractActivity context,
            ContactList data)
    {
        // No source: the comments on the user's weibos.
        super(context, data);
    }

    public CommentListAdapter(ThinksnsAbscractActivity context,
            ContactList data, WeiboItem source)
    {
        super(context, data);
        itemCache = new HashMap();
        this.source = source;
    }

    private Comment getCommentItem(int position)
    {
        // Casts whatever the base class holds at position; an item that is not a Comment throws
        // ClassCastException.
        return (Comment) super.getItemAt(position);
    }

    private static SociaxApi getCommentService()
    {
        return AppGlobals.getInstance().getSociaxApi();
    }

    // 从服务器获取首页评论
    @Override
    public ContactList loadFirstPage() throws ApiException,
            RequestException, ResponseException, ResultException
    {
        return CommonApi.getComments(source);
    }

    // 从服务器获取下一页评论 
    @Override
    public ContactList loadNextPage(PageParam param) throws ApiException,
            RequestException, ResponseException, ResultException
    {
        return CommonApi.getMoreComments(source, (Comment) param);
    }

    @Override
    public final PageParam getItemAt(int position)
    {
        // Narrowed to Comment, which matches the cast in loadNextPage.
        return getCommentItem(position);
    }

    @Override
    public ContactList loadRefreshPage(PageParam param) throws ApiException,
            RequestException, ResponseException, ResultException
    {
        // Ignores param and reloads the first page, making the same request as loadFirstPage.
        return CommonApi.getComments(source);
    }

    public final Comment getLastComment()
    {
        return (Comment) super.getLastItem();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position)
    {
        return getCommentItem(position);
    }

    // 调用该方法初始化评论数据
    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        // Only the inflate is skipped for a reused row; no holder is kept, so the four views are
        // looked up on every call.
        if (view == null)
            view = inflater.inflate(R.layout.comment_item, null);
        faceView = (ImageView) view.findViewById(R.id.weibo_comment_iv);
        usernameView = (TextView) view.findViewById(R.id.username);
        contentView = (TextView) view.findViewById(R.id.comment_content);
        timeView = (TextView) view.findViewById(R.id.comment_time);
        Comment comment = getCommentItem(position);
        // A null comment leaves the row as it was inflated or as it was last bound.
        if (comment != null)
            try
            {
                if (source != null)
                    view.setTag(source.getWeiboId());
                final String faceUrl = comment.getUserFace();
                ImageView image = faceView;
                // No request starts for a null face url, so the image view keeps what it showed
                // before.
                if (faceUrl != null)
                    new ImageLoadTask(image, ImageKind.FACE)
                            .execute(new String[] { faceUrl });
                usernameView.setText(comment.getUserName());
                // The content view carries the whole Comment as its tag.
                contentView.setTag(comment);
                SpannableString contentSpannableString = new SpannableString(
                        HtmlUtil.formatContent(comment.getContent()));
                HtmlUtil.decorate(activity, contentSpannableString);
                contentView.setText(contentSpannableString);
                timeView.setText(TimeUtils.formatRelativeFromDate(comment
                        .getCreateTime()));
            }
            catch (Exception e)
            {
                // Any exception above, such as one from date formatting, lands here; fields set
                // before it keep their values, and the time shows the raw create time.
                timeView.setText(comment.getCreateTime());
                Log.d(logTag, "commenlistadapter"
                        + e.toString());
            }
        return view;

    }

}
