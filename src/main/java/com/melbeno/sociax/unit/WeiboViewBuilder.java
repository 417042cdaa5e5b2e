/*
 * Fills a recycled weibo row from a WeiboItem: text with clickable links, relative time, counts,
 * avatar, attachment images or the first file, the like state, and nested boxes for reposts and
 * weiba reposts. bindWeiboView binds the whole row. bindWeiboViewPartial lets needUserHeader skip
 * the name, the avatar and the attachments, and it also sets the favorite label. Each bind first
 * removes what an earlier bind inserted, then inserts new boxes at index 1 of weibo_data. A like
 * click goes through a listener to DiggTask, and the result comes back through diggHandler.
 */
package com.melbeno.sociax.unit;

import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.android.home.SettingsActivity;
import com.melbeno.sociax.android.ThinksnsWeiboContent;
import com.melbeno.sociax.android.user.FollowState;
import com.melbeno.sociax.component.ImageBroder;
import com.melbeno.sociax.exception.FormatException;
import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.model.WeiboItem;
import com.melbeno.sociax.model.WeiboAttachment;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WeiboViewBuilder extends WeiboItemBase {

	/**
	 * The host activity. DiggHandler and DiggTask read the application from it, and linkifyText
	 * and the image listeners cast it to reach link spans and click listeners.
	 */
	Activity activity;
	private com.melbeno.sociax.gimgutil.ImageFetcher imageLoader;
	/**
	 * Handler() binds to the looper of the thread running the constructor, so DiggTask's messages
	 * run there; building this object on the UI thread keeps the view updates on it.
	 */
	DiggHandler diggHandler;

	public WeiboViewBuilder(ThinksnsAbscractActivity hostActivity)
	{
		this.activity = hostActivity;
		this.diggHandler = new DiggHandler(this);
		com.melbeno.sociax.gimgutil.ImageCacheConfig cacheParams = new com.melbeno.sociax.gimgutil.ImageCacheConfig(activity, "cthumbs");
	    cacheParams.setContext(activity);
	    this.imageLoader = new com.melbeno.sociax.gimgutil.ImageFetcher(this.activity, 200);
	    this.imageLoader.setLoadingImage(R.drawable.bg_loading);
	    this.imageLoader.setImageCacheConfig(cacheParams);
	    imageLoader.prepare();
	}

    
	/**
	 * The icon is chosen from the text after the last dot, compared case-sensitively, so "a.PDF"
	 * gets the generic attach icon. A name with no dot is compared whole, because lastIndexOf
	 * gives -1 and the substring starts at 0.
	 */
	private static int getFileIconRes(String file) {
		String extension = file.substring(file.lastIndexOf('.') + 1, file.length());
		if (extension.equals("pdf"))
			return R.drawable.pdf_48;
		else if (extension.equals("doc") || extension.equals("docx"))
			return R.drawable.word_48;
		else if (extension.equals("xls") || extension.equals("xlsx"))
			return R.drawable.excel_48;
		else if (extension.equals("ppt") || extension.equals("pptx"))
			return R.drawable.ppt_48;
		else if (extension.equals("png"))
			return R.drawable.png_48;
		else if (extension.equals("jpg"))
			return R.drawable.jpg_48;
		else if (extension.equals("txt"))
			return R.drawable.txt_48;
		else if (extension.equals("zip") || extension.equals("rar"))
			return R.drawable.zip_48;
		else
			return R.drawable.attach;

	}

	private SpannableStringBuilder linkifyText(String strContent, TextView tv) {
		SpannableStringBuilder ssb = null;
		// Three alternatives: an http or https URL with an optional path, the shortest #...# pair,
		// or @ followed by CJK ideographs, word characters or hyphens.
		Pattern p = Pattern
				.compile("((https?)://([a-zA-Z0-9\\-.]+)((?:/[a-zA-Z0-9\\-._?,;'+\\&%$=~*!():@\\\\]*)+)?)|(#(.+?)#)|(@[\\u4e00-\\u9fa5\\w\\-]+)");

		String content = HtmlUtil.formatContent(strContent);
		Matcher m = p.matcher(content);
		List<String> list = new LinkedList<String>();
		while (m.find()) {
			// The matcher keeps scanning the original string while content is rewritten.
			// String.replace already wraps every occurrence, so the list skips repeats, such as a
			// second "@ann", that would otherwise be wrapped twice.
			if (!list.contains(m.group()))
				content = content.replace(m.group(), "<a href=\"" + m.group()
						+ "\">" + m.group() + "</a>");
			list.add(m.group());
		}

		// Html.fromHtml turns each anchor into a URLSpan, and LinkMovementMethod lets those spans
		// receive clicks.
		tv.setText(Html.fromHtml(content));
		tv.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = tv.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) tv.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			ssb = new SpannableStringBuilder(text);
			// Every span copied from the parsed text is dropped. Only the activity's link spans,
			// plus whatever HtmlUtil.decorate adds, end up on the result.
			ssb.clearSpans();
			for (URLSpan span : urls) {
				// Assumes the hosting activity is a ThinksnsWeiboContent; any other host throws
				// ClassCastException, which the callers catch and answer with plain text.
				Object linkSpan = ((ThinksnsWeiboContent)activity).getLinkSpan(span.getURL());
				ssb.setSpan(linkSpan, sp.getSpanStart(span), sp.getSpanEnd(span),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			HtmlUtil.decorate(activity,ssb);
		}

		// When this is null, the caller's setText(null) leaves the TextView showing empty text.
		return ssb;
	}
	
	private View createRepostView(WeiboItem weibo, View weiboView) {
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		LinearLayout repostLayout = new LinearLayout(weiboView.getContext());
		repostLayout.setLayoutParams(layoutParams);
		repostLayout.setBackgroundResource(R.drawable.reviewboxbg);
		repostLayout.setOrientation(LinearLayout.VERTICAL);

		// image_layout belongs to the row, not to the new box, so the reposted item's attachments
		// go into the row's shared area.
		LinearLayout imageLayout = (LinearLayout) weiboView
				.findViewById(R.id.image_layout);
		imageLayout.setBackgroundResource(R.drawable.reviewboxbg);

		TextView content = new TextView(weiboView.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		content.setTextSize(SettingsActivity.getFontSize(activity));
		content.setPadding(12, 8, 12, 0);
		content.setTextColor(weiboView.getContext().getResources()
				.getColor(R.color.font));
		content.setLineSpacing(4, 1);
		// For user "ann" with text "hi" this gives "@ann: hi", so the author is linkified as a
		// mention.
		String strContent = "@" + weibo.getUsername() + ": " + weibo.getContent();
		try {
			content.setText(linkifyText(strContent,content));
		}catch(Exception ex){
			// The fallback shows only the content, without the "@user: " prefix.
			content.setText(weibo.getContent());
		}
		
		repostLayout.addView(content, params);

		
		this.removeExtraViews(repostLayout);
		

		// This runs before bindWeiboView adds the outer weibo's attachments, so those are appended
		// after the reposted ones.
		imageLayout.removeAllViews();

		if (weibo.hasImage()) {
			if(weibo.getAttachs()!=null) {
				
					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageParams.gravity = Gravity.CENTER_HORIZONTAL;
				imageParams.setMargins(0, 0, 0, 5);
				
				imageLayout.setVisibility(View.VISIBLE);

				if (weibo.getAttachs() != null) {
					for (WeiboAttachment attach : weibo.getAttachs()) {
						ImageView image = new ImageView(weiboView.getContext());
						image.setTag(weibo);
						// Id 222 is the one removeExtraViews looks for.
						image.setId(222);
						image.setImageResource(R.drawable.bg_loading);
						// The image shows the loading drawable until the middle-size thumbnail
						// arrives; a click is handled by the activity's listener for the original
						// URL.
						this.loadImage(attach.getMiddleUrl(), image,
								ImageKind.MIDDLE_THUMB);
						image.setOnClickListener(((ThinksnsAbscractActivity) activity)
								.getImageClickListener(attach.getOriginUrl()));
						imageLayout.addView(image,imageParams);
					}
				}
			}
		}
		

		if (weibo.hasFile()) {
			LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			fileParams.gravity = Gravity.CENTER_VERTICAL;

			imageLayout.setVisibility(View.VISIBLE);

			if (weibo.getAttachs() != null) {
				TextView file = new TextView(weiboView.getContext());
				file.setPadding(8, 8, 0, 8);
				file.setGravity(Gravity.CENTER_VERTICAL);
				file.setTextColor(weiboView.getResources().getColor(
						R.color.main_link_color));
				// Only the first attachment is shown as a file, with its icon chosen from its
				// name.
				file.setCompoundDrawablesWithIntrinsicBounds(
						getFileIconRes(weibo.getAttachs().get(0).getName()), 0, 0, 0);
				file.setCompoundDrawablePadding(10);
				file.setBackgroundResource(R.drawable.reviewboxbg);
				file.setText(weibo.getAttachs().get(0).getName());

				imageLayout.addView(file, fileParams);
			}
		}
		
		// This runs after the text was set, so a deleted original shows the deletion message
		// instead; its attachments remain.
		if(weibo.getIsDel()==1){
			content.setText(R.string.weibo_del_msg);
		}
		
		repostLayout.setId(111);

		return repostLayout;
	}

	private View createWeibaRepostView(WeiboItem weibo, View weiboView) {

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		LinearLayout contentview = new LinearLayout(weiboView.getContext());
		contentview.setLayoutParams(params);
		contentview.setBackgroundResource(R.drawable.reviewboxbg);
		contentview.setOrientation(LinearLayout.VERTICAL);

		LinearLayout imageLayout = (LinearLayout) weiboView
				.findViewById(R.id.image_layout);
		// Only the background of image_layout changes here; its children stay as the caller left
		// them.
		imageLayout.setBackgroundResource(R.drawable.reviewboxbg);

		TextView content = new TextView(weiboView.getContext());
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentParams.gravity = Gravity.CENTER;
		content.setTextSize(SettingsActivity.getFontSize(activity));
		content.setPadding(12, 8, 12, 0);
		content.setTextColor(weiboView.getContext().getResources().getColor(R.color.font));
		content.setLineSpacing(4, 1);
		// This line is outside the try, so a null shared post or a null user throws to the caller;
		// bindWeiboView checks only the post's content before calling.
		String strContent = "@" + weibo.getSharedPost().getUser().getUserName() + ": " + weibo.getSharedPost().getContent();
		try {
			content.setText(linkifyText(strContent,content));
		} catch (Exception e) {
			content.setText(weibo.getSharedPost().getContent());
		}
		contentview.addView(content, contentParams);
		
		TextView link = new TextView(weiboView.getContext());
		LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		link.setTextSize(SettingsActivity.getFontSize(activity));
		link.setTextColor(weiboView.getContext().getResources().getColor(R.color.white));
		linkParams.setMargins(6, 2, 0, 6);
		link.setBackgroundResource(R.drawable.link_bg);
		link.setText(R.string.link_text);
		link.setClickable(true);
		link.setGravity(Gravity.CENTER);
		PostsDetailClickListener postsDetailClickListener=new PostsDetailClickListener(this, weibo);
		link.setOnClickListener(postsDetailClickListener);
		contentview.addView(link, linkParams);
		
		contentview.setId(4444);

		return contentview;
	}
	
	
	private void setTransNum(WeiboItem weibo, View weiboView){
		TextView textTransNum = (TextView)weiboView.findViewById(R.id.text_trans_num);
		textTransNum.setTextSize(SettingsActivity.getFontSize(activity) - 2);
		// A count of 3 shows the localized label followed by "(3)", in a font two units below the
		// setting.
		textTransNum.setText(weiboView.getContext().getString(R.string.transpond) + "(" +weibo.getTranspondCount()+")");
	}
	
	
	private void setCommentNum(WeiboItem weibo, View weiboView){
		TextView textCommentNum = (TextView)weiboView.findViewById(R.id.text_comment_num);
		textCommentNum.setTextSize(SettingsActivity.getFontSize(activity) - 2);
		// Same format as setTransNum, using the comment count.
		textCommentNum.setText(weiboView.getContext().getString(R.string.comment) + "(" +weibo.getCommentCount()+")");
	}
	
	
	/**
	 * Binds every part of the row from weibo. A new holder is built on each call and not stored on
	 * the view, so every bind repeats the findViewById lookups.
	 */
	public void bindWeiboView(WeiboItem weibo, View weiboView) {
		WeiboViewHolder holder = new WeiboViewHolder();
		LinearLayout weiboData = (LinearLayout) weiboView
				.findViewById(R.id.weibo_data);
		LinearLayout imageLayout = (LinearLayout) weiboView
				.findViewById(R.id.image_layout);

		holder.userName = (TextView) weiboView.findViewById(R.id.user_name);
		holder.ctime = (TextView) weiboView.findViewById(R.id.weibo_ctime);
		holder.content = (TextView) weiboView.findViewById(R.id.weibo_content);
		holder.userHeader = (ImageView) weiboView
				.findViewById(R.id.user_header);
		holder.from = (TextView) weiboView.findViewById(R.id.weibo_from);
		holder.diggIcon = (ImageView) weiboView.findViewById(R.id.wb_digg);
		holder.linkText = (TextView) weiboView.findViewById(R.id.tv_link);
		holder.diggNum = (TextView) weiboView.findViewById(R.id.wb_digg_num);

		weiboData.setTag(weibo);

		holder.userName.setTextSize(SettingsActivity.getFontSize(activity));
		holder.content.setTextSize(SettingsActivity.getFontSize(activity));
		holder.ctime.setTextSize(SettingsActivity.getFontSize(activity) - 2);

		holder.userName.setText(weibo.getUsername());

		// A FormatException from either call puts the raw ctime in place; if getFromName throws,
		// the source label stays as the recycled view had it.
		try {
			holder.from.setText(HtmlUtil.getFromName(weibo.getFrom().ordinal()));
			holder.ctime.setText(TimeUtils.formatRelative(Integer.parseInt(weibo.getTimestamp())));
		} catch (FormatException e) {
			holder.ctime.setText(weibo.getCtime());
		}
		try{
			// Any exception from linkifyText, including the ClassCastException noted there, leaves
			// the plain text.
			holder.content.setText(linkifyText(weibo.getContent(),holder.content));
		}catch(Exception ex){
			holder.content.setText(weibo.getContent());
		}
		
		this.setCommentNum(weibo, weiboView);
		this.setTransNum(weibo, weiboView);
		
		this.loadAvatar(weibo, weiboView, holder.userHeader);

		// This must run before the inserts below; otherwise a recycled view keeps the previous
		// item's box and a second box is stacked at index 1.
		this.removeExtraViews(weiboData);

		imageLayout.removeAllViews();

		// A liked weibo gets no click listener; one left over from an earlier bind of this view
		// is taken off.
		if (weibo.getDiggFlag() == 1) {
			holder.diggIcon.setImageResource(R.drawable.en_digg);
			holder.diggIcon.setOnClickListener(null);
		} else {
			holder.diggIcon.setImageResource(R.drawable.un_digg);
			DiggClickListener diggClickListener=new DiggClickListener(this, holder, weibo);
			holder.diggIcon.setOnClickListener(diggClickListener);
		}

		holder.diggNum.setText(weibo.getDiggCount() + "");

		if (!weibo.isNullForTranspond()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Index 1 places the box right after the first child of weibo_data.
			weiboData.addView(this.createRepostView(weibo.getTranspond(), weiboView), 1,
					params);
		}
		

		// Images are appended after anything createRepostView put into image_layout.
		if (weibo.hasImage()) {
			if(weibo.getAttachs()!=null) {
					LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imageParams.gravity = Gravity.CENTER_HORIZONTAL;
				imageParams.setMargins(0, 0, 0, 5);
				
				imageLayout.setVisibility(View.VISIBLE);

				if (weibo.getAttachs() != null) {
					for (WeiboAttachment attach : weibo.getAttachs()) {
						ImageView image = new ImageView(weiboView.getContext());
						image.setTag(weibo);
						image.setId(222);
						image.setImageResource(R.drawable.bg_loading);
						this.loadImage(attach.getMiddleUrl(), image, ImageKind.MIDDLE_THUMB);
						image.setOnClickListener(((ThinksnsAbscractActivity) activity).getImageClickListener(attach.getOriginUrl()));
						imageLayout.addView(image,imageParams);
					}
				}
			}
		}
		

		// This branch does not change the visibility of image_layout; only the image branch sets
		// it to VISIBLE.
		if (weibo.hasFile()) {
			LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			fileParams.gravity = Gravity.CENTER_VERTICAL;

			if (weibo.getAttachs() != null) {
				TextView file = new TextView(weiboView.getContext());
				file.setPadding(8, 8, 0, 8);
				file.setGravity(Gravity.CENTER_VERTICAL);
				file.setTextColor(weiboView.getResources().getColor(
						R.color.main_link_color));
				file.setCompoundDrawablesWithIntrinsicBounds(
						getFileIconRes(weibo.getAttachs().get(0).getName()), 0, 0, 0);
				file.setCompoundDrawablePadding(10);
				file.setBackgroundResource(R.drawable.reviewboxbg);
				file.setText(weibo.getAttachs().get(0).getName());

				imageLayout.addView(file, fileParams);
			}
		}
		
		// Throws NullPointerException when the type is null, or when the type is "weiba_repost"
		// and getSharedPost() returns null.
		if(weibo.getType().equals("weiba_repost")&&weibo.getSharedPost().getContent()!=null){
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// This is also inserted at index 1, so when a repost box was added above, the weiba
			// box ends up before it and pushes it to index 2.
			weiboData.addView(this.createWeibaRepostView(weibo, weiboView), 1, params);
		}

	}

	/**
	 * Rebinds text, time, counts, the repost box and the like state on every call. The user name,
	 * avatar, clearing of image_layout and new attachments happen only when needUserHeader is
	 * true; otherwise those parts keep what the recycled view had. The method also sets the
	 * favorite label from isFavorited.
	 */
	public void bindWeiboViewPartial(WeiboItem weibo, View weiboView, 
			boolean needUserHeader) {
		WeiboViewHolder holder = new WeiboViewHolder();

		LinearLayout weiboData = (LinearLayout) weiboView
				.findViewById(R.id.weibo_data);
		LinearLayout imageLayout = (LinearLayout) weiboView
				.findViewById(R.id.image_layout);

		holder.userName = (TextView) weiboView.findViewById(R.id.user_name);
		holder.ctime = (TextView) weiboView.findViewById(R.id.weibo_ctime);
		holder.content = (TextView) weiboView.findViewById(R.id.weibo_content);
		holder.userHeader = (ImageView) weiboView
				.findViewById(R.id.user_header);
		holder.from = (TextView) weiboView.findViewById(R.id.weibo_from);
		holder.diggIcon = (ImageView) weiboView.findViewById(R.id.wb_digg);
		holder.diggNum = (TextView) weiboView.findViewById(R.id.wb_digg_num);

		
		weiboData.setTag(weibo);

		holder.userName.setTextSize(SettingsActivity.getFontSize(activity));
		holder.content.setTextSize(SettingsActivity.getFontSize(activity));
		holder.ctime.setTextSize(SettingsActivity.getFontSize(activity) - 2);
		if (needUserHeader) {
			holder.userName.setText(weibo.getUsername());
		}

		try {
			holder.ctime.setText(TimeUtils.formatRelative(Integer.parseInt(weibo.getTimestamp())));
		} catch (FormatException e) {
			holder.ctime.setText(weibo.getCtime());
		}
		
		// Here the source label shares a try with the content, so a failure in linkifyText shows
		// plain content and leaves the source label unset.
		try{
			holder.content.setText(this.linkifyText(weibo.getContent(),holder.content));
			
			holder.from.setText(HtmlUtil.getFromName(weibo.getFrom().ordinal()));
		}catch(Exception e){
			holder.content.setText(weibo.getContent());
		}
		
		this.setCommentNum(weibo, weiboView);
		this.setTransNum(weibo, weiboView);

		if (needUserHeader) {
			this.loadAvatar(weibo, weiboView, holder.userHeader);
		}

		this.removeExtraViews(weiboData);

		if (needUserHeader) {
			// When this is skipped, old attachments stay. createRepostView below still clears
			// image_layout whenever the item is a repost.
			imageLayout.removeAllViews();
		}

		if (!weibo.isNullForTranspond()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			weiboData.addView(this.createRepostView(weibo.getTranspond(), weiboView), 1,
					params);
		}
		
		if (weibo.getDiggFlag() == 1) {
			holder.diggIcon.setImageResource(R.drawable.en_digg);
			holder.diggIcon.setOnClickListener(null);
		} else {
			holder.diggIcon.setImageResource(R.drawable.un_digg);
			PartialBindDiggClickListener diggClickListener=new PartialBindDiggClickListener(this, holder, weibo);
			holder.diggIcon.setOnClickListener(diggClickListener);
		}

		holder.diggNum.setText(weibo.getDiggCount() + "");

		if (needUserHeader) {
			if(weibo.hasImage()){
				if(weibo.getAttachs()!=null){
					
					// Unlike bindWeiboView, images here are ImageBroder views aligned left, with
					// no loading drawable and no setVisibility call.
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
					params.gravity = Gravity.LEFT;
					params.setMargins(0, 0, 0, 5);
					if (weibo.getAttachs() != null) {
						for (WeiboAttachment attach : weibo.getAttachs()) {
							ImageBroder image = new ImageBroder(weiboView.getContext());
							image.setTag(weibo);
							image.setId(222);
							this.loadImage(attach.getMiddleUrl(), image,
									ImageKind.MIDDLE_THUMB);
							image.setOnClickListener(((ThinksnsAbscractActivity) activity).getImageClickListener(attach.getOriginUrl()));
							imageLayout.addView(image,params);
						}
					}
				}
			}
			
		}
		
		if (needUserHeader) {
			if (weibo.hasFile()) {
				LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);			
				fileParams.gravity = Gravity.CENTER_VERTICAL;
				
				if (weibo.getAttachs() != null) {

					TextView file = new TextView(weiboView.getContext());
					file.setPadding(8, 8, 0, 8);
					file.setGravity(Gravity.CENTER_VERTICAL);
					file.setTextColor(weiboView.getResources().getColor(
							R.color.main_link_color));
					file.setCompoundDrawablesWithIntrinsicBounds(
							getFileIconRes(weibo.getAttachs().get(0).getName()), 0, 0, 0);
					file.setCompoundDrawablePadding(10);
					file.setBackgroundResource(R.drawable.reviewboxbg);
					file.setText(weibo.getAttachs().get(0).getName());

					imageLayout.addView(file, fileParams);
				}
			}
		}
		
		// The tag mirrors isFavorited as FollowState.YES or NO, next to the matching icon and
		// label.
		TextView favorite = (TextView)weiboView.findViewById(R.id.text_favorite);
		if(weibo.isFavorited()){
			favorite.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.favorited, 0, 0);
			favorite.setText("\u53d6\u6d88\u6536\u85cf");
			favorite.setTag(FollowState.YES);
			
		}else{
			favorite.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.weibo_app_collection_n, 0, 0);
			favorite.setTag(FollowState.NO);
			favorite.setText("\u6536\u85cf");
		}
	}



}
