/*
 * Shows one post, passed as the serializable intent extra posts, as a header above its comment
 * list, together with a comment box and a favorite toggle. onCreate fills the header, binds a
 * PostCommentAdapter to the CommentPostList, and wires the send and favorite buttons. Both buttons
 * start a WorkerThread and a PostsDetailTaskHandler, kept in the static publishTask and
 * publishHandler fields. Results come back through resultHandler, and onResume reloads the
 * comments when needRefresh is set.
 */
package com.melbeno.sociax.android.weiba;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.PostCommentAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.CommentPostList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.Post;
import com.melbeno.sociax.thread.WorkerThread;
import com.melbeno.sociax.unit.TimeUtils;

public class PostsDetailActivity extends ThinksnsAbscractActivity {

	Post post; //帖子

	private CommentPostList commentList; //评论列表

	PostCommentAdapter adapter; //评论列表Adap

	private Button sendButton; //发送按钮

	ImageView favView; //收藏按钮

	EditText commentEdit; //评论框

	/**
	 * Holds the text of the last comment sent. PostsDetailCommentClickListener builds it, and
	 * PostsDetailTaskHandler reads it on the worker thread.
	 */
	String commentText = "";

	// 帖子评论、收藏结果处理
	PostDetailHandler resultHandler = new PostDetailHandler(this);

	private ImageLoader imageLoader = new ImageLoader();

	private WebView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra must be present, since every header line below dereferences post and its user.
		post = (Post) this.getIntentData().getSerializable("posts");
		commentList = (CommentPostList)this.findViewById(R.id.com_post_list);
		sendButton = (Button)this.findViewById(R.id.btn_send_chat);
		commentEdit = (EditText)this.findViewById(R.id.et_comment_context);
		favView = (ImageView)this.findViewById(R.id.im_fav_post);

		ContactList data = new ContactList();
		adapter = new PostCommentAdapter(this, data, post);
		adapter.autoLoad = false;

		final Post cPost = post;
		LinearLayout postHeader = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.posts_detail_header, null);
		((TextView) postHeader.findViewById(R.id.tv_post_title)).setText(cPost.getTitle());
		((TextView) postHeader.findViewById(R.id.tv_post_author)).setText(cPost
				.getUser().getUserName());
		((TextView) postHeader.findViewById(R.id.tv_post_content)).setText(Html
				.fromHtml(cPost.getContent()));

		((TextView) postHeader.findViewById(R.id.tv_post_time)).setText(TimeUtils.formatDateTime(cPost.getPostTime()));

		contentView = (WebView)postHeader.findViewById(R.id.wb_post_content);

		// The post body is shown twice: as Html-parsed text in tv_post_content and as HTML in this
		// WebView. The WebView has JavaScript off, zoom allowed, a default font size of 16, and a
		// single-column layout.
		contentView.getSettings().setJavaScriptEnabled(false);
		contentView.getSettings().setSupportZoom(true);
		contentView.getSettings().setDefaultFontSize(16);
		contentView.getSettings().setLoadWithOverviewMode(true);
		contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 页面自适应
		// With a null base URL the WebView uses about:blank, so relative links in the content have
		// no site to resolve against.
		contentView.loadDataWithBaseURL(null, cPost.getContent(), "text/html", "utf-8", null);
		
		final String headUrl = cPost.getUser().getFaceUrl();
		final ImageView postImgHead = (ImageView) postHeader
				.findViewById(R.id.im_post_head);
		// A non-null return is set at once. The HeadImageCallback sets the avatar when a load
		// completes.
		Drawable cachedImage = imageLoader.loadDrawable(headUrl,
				new HeadImageCallback(PostsDetailActivity.this, postImgHead));
		if (cachedImage != null) {
            postImgHead.setImageDrawable(cachedImage);
        }

		// top values 1 and 2 pick different badge drawables, and any other value hides the badge.
		// For example, top 0 gives GONE.
		if (cPost.getTop() == 1) {
			((ImageView) postHeader.findViewById(R.id.im_post_top))
					.setImageResource(R.drawable.post_top1);
			((ImageView) postHeader.findViewById(R.id.im_post_top))
					.setVisibility(View.VISIBLE);
		} else if (cPost.getTop() == 2) {
			((ImageView) postHeader.findViewById(R.id.im_post_top))
					.setImageResource(R.drawable.post_top2);
			((ImageView) postHeader.findViewById(R.id.im_post_top))
					.setVisibility(View.VISIBLE);
		} else {
			((ImageView) postHeader.findViewById(R.id.im_post_top))
					.setVisibility(View.GONE);
		}

		// Only a digest value of 1 shows the digest badge.
		if (cPost.getDigest() == 1) {
			((ImageView) postHeader.findViewById(R.id.im_post_digest))
					.setVisibility(View.VISIBLE);
		} else {
			((ImageView) postHeader.findViewById(R.id.im_post_digest))
					.setVisibility(View.GONE);
		}

		ImageView userVerifiedBadge = (ImageView) postHeader.findViewById(R.id.tv_post_v);
		ImageView companyBadge = (ImageView) postHeader.findViewById(R.id.tv_post_c_v);

		// Without verify info both badges are hidden. Otherwise each badge follows its own flag,
		// so a user flagged both verified and verified company shows both.
		if (cPost.getUser().getVerifyInfo() != null) {
			if (cPost.getUser().getVerifyInfo().isVerified()) {
				userVerifiedBadge.setVisibility(View.VISIBLE);
			} else {
				userVerifiedBadge.setVisibility(View.GONE);
			}

			if (cPost.getUser().getVerifyInfo().isVerifiedCompany()) {
				companyBadge.setVisibility(View.VISIBLE);
			} else {
				companyBadge.setVisibility(View.GONE);
			}
		} else {
			userVerifiedBadge.setVisibility(View.GONE);
			companyBadge.setVisibility(View.GONE);
		}

		commentList.addHeader(postHeader);

		this.commentList.setCommentInput(commentEdit);
		this.commentList.bindAdapter(adapter, System.currentTimeMillis(),
				PostsDetailActivity.this);
		adapter.loadFavoriteState(favView, this.post.getId());

        PostsDetailActivity.this.sendButton.setOnClickListener(new PostsDetailCommentClickListener(PostsDetailActivity.this));

        PostsDetailActivity.this.favView.setOnClickListener(new PostsDetailFavClickListener(PostsDetailActivity.this));
	}

	@Override
	public ListDataSource getDataSource() {
		return commentList;
	}

	@Override
	public void setFavoriteView(View view, int drawableId) {
		ImageView favImage = (ImageView) view;
		if (drawableId == 1) {
			favImage.setImageResource(R.drawable.has_favorite);
		} else {
			favImage.setImageResource(R.drawable.no_favorite);
		}
	}

	@Override
	public View getBottomView() {
		return PostsDetailActivity.this.findViewById(R.id.weiba_post_util);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.posts_detail;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after one refresh, so later resumes do not reload until it is set
		// again.
		if (needRefresh) {
			adapter.refresh();
			needRefresh = false;
		}
	}

	@Override
	public String getTitleText() {
		return getString(R.string.weiba_posts_detail);
	}

	@Override
	protected TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	/**
	 * Shared by the comment and favorite listeners. Each tap replaces both with a new handler and
	 * worker thread, so they refer only to the latest action.
	 */
	static Handler publishHandler;
	static WorkerThread publishTask;

}
