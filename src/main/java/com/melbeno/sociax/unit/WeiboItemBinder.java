/*
 * Fills a recycled feed row with one weibo: highlighted text, time, source, counts, avatar,
 * badges, digg state, a two-column image grid and the first file attachment, plus a
 * forwarded-weibo area or a shared-post box. bindWeibo expects convertView's tag to hold a
 * WeiboViewHolder and its layout to contain weibo_data, image_layout and tran_layout. Digg taps go
 * through BinderDiggClickListener and BinderDiggTask and come back to the handler field, which
 * reads the activity field. The avatar and image loaders are optional; while they are unset, no
 * image is requested.
 */
package com.melbeno.sociax.unit;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.android.home.SettingsActivity;
import com.melbeno.sociax.exception.FormatException;
import com.melbeno.sociax.gimgutil.ImageFetcher;
import com.melbeno.sociax.model.WeiboItem;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微博项Binder<br>
 * 将微博数据绑定到相应的View上说需要重复做的事，将该过程抽象出来作为工具类。
 * 
 */
public final class WeiboItemBinder extends WeiboItemBase {


	/**
	 * Set through setAvatarLoader; while null, bindWeibo leaves the avatar view as it is.
	 */
	private ImageFetcher avatarLoader;
	/**
	 * Set through setImageLoader; while null, image cells are created with click listeners but no
	 * thumbnail is requested.
	 */
	private ImageFetcher imageLoader;

	private Map cache = new HashMap();

	// 处理点赞结果的handler
	DiggResultHandler handler = new DiggResultHandler(this);
	/**
	 * Used to create views, reach the Application and open activities; the image click code casts
	 * it to ThinksnsAbscractActivity, which the constructor guarantees.
	 */
	Activity activity;

	public WeiboItemBinder(ThinksnsAbscractActivity thinksnsAbscractActivity) {
		activity = thinksnsAbscractActivity;

	}

	public final void setAvatarLoader(ImageFetcher al) {
		avatarLoader = al;
	}

	/**
	 * Rebuilds the whole row on each call, because convertView may still show an earlier weibo.
	 * Visibility is reset, old attachment views are removed, and then each part is set from w.
	 */
	public final void bindWeibo(WeiboItem w, View convertView) {

		// 微博数据绑定的容器
		LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A new grid is made on every bind and added to image_layout at the end, even when it
		// stays empty.
		TableLayout tableLayout = new TableLayout(activity);
		tableLayout.setLayoutParams(wlp);

		WeiboViewHolder holder = (WeiboViewHolder) convertView.getTag();
		LinearLayout weiboDataLayout = (LinearLayout) convertView
				.findViewById(R.id.weibo_data);
		LinearLayout attachBox = (LinearLayout) convertView
				.findViewById(R.id.image_layout);
		LinearLayout tranLayout = (LinearLayout) convertView
				.findViewById(R.id.tran_layout);

		// This is the default state; buildTranspondBox reverses it when the weibo carries a
		// forward.
		attachBox.setVisibility(View.VISIBLE);
		tranLayout.setVisibility(View.GONE);

		weiboDataLayout.setTag(w);

		holder.userName.setText(w.getUsername());
		// If either formatting call throws a FormatException, the raw ctime string is shown
		// instead, and holder.from is not updated on that path.
		try {
			holder.ctime.setText(TimeUtils.formatRelativeString(w.getTimestamp()));
			holder.from.setText(HtmlUtil.getFromName(w.getFrom().ordinal()));
		} catch (FormatException e) {
			holder.ctime.setText(w.getCtime());
		}

		// The pattern matches http or https URLs, #topic# pairs, and @ names made of CJK, word or
		// hyphen characters.
		try {
			// 链接、话题和@用户高亮
			String pattern = "((https?)://([a-zA-Z0-9\\-.]+)((?:/[a-zA-Z0-9\\-._?,;'+\\&%$=~*!():@\\\\]*)+)?)|(#(.+?)#)|(@[\\u4e00-\\u9fa5\\w\\-]+)";
			// The content is formatted first so that match offsets index the same string that is
			// displayed.
			String str = HtmlUtil.formatContent(w.getContent());
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(str);
			SpannableString ss = new SpannableString(str);

			// Each match gets its own span: in "hi #news# @bob", both "#news#" and "@bob" are
			// colored.
			while (m.find()) {
				ss.setSpan(new ForegroundColorSpan(Color.argb(255, 54, 92, 124)),
						m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Decoration runs after coloring on the same SpannableString, before it is set on the
			// view.
			HtmlUtil.decorate(activity, ss);
			holder.content.setText(ss);

		} catch (Exception e) {
		}

		// 已被删除
		if (w.getIsDel() == 1) {
			// A deleted weibo shows the fixed message instead of its content, but its counts,
			// avatar and attachments are still bound below.
			holder.content.setText(R.string.weibo_del_msg);
		}

		// 微博数据单独设置评论数，转发数
		((TextView) convertView.findViewById(R.id.comment_count))
				.setText(convertView.getContext().getString(
						R.string.comment)
						+ ":"
						+ w.getCommentCount());
		((TextView) convertView.findViewById(R.id.transpond_count))
				.setText(convertView.getContext().getResources()
						.getString(R.string.transpond)
						+ ":"
						+ w.getTranspondCount());

		// 设置头像
		if (avatarLoader != null) {
			// The avatar view is not cleared first, so it keeps its old image until the loader
			// replaces it.
			avatarLoader.loadImage(w.getUserFace(), holder.userHeader);
		}

		// 设置头像标识
		if (w.getBadges() != null) {
			// With no badges, both the avatar badge and the image slot are hidden.
			if (w.getBadges().showAvatarBadge()) {

				holder.avatarBadge.setVisibility(View.VISIBLE);
			} else {
				holder.avatarBadge.setVisibility(View.GONE);
			}

			if (w.getBadges().showImageSlot()) {
				holder.imageSlot.setVisibility(View.VISIBLE);
			} else {
				holder.imageSlot.setVisibility(View.GONE);
			}
		} else {
			holder.avatarBadge.setVisibility(View.GONE);
			holder.imageSlot.setVisibility(View.GONE);
		}

		// 设置赞颂数
		if (w.getDiggFlag() == 1) {
			// The listener is set only when not yet liked; a recycled view loses any earlier one.
			holder.diggIcon.setImageResource(R.drawable.en_digg);
			holder.diggIcon.setOnClickListener(null);
		} else {
			// A new listener is made on each bind; it captures this holder and w.
			holder.diggIcon.setImageResource(R.drawable.un_digg);
			holder.diggIcon
					.setOnClickListener(new BinderDiggClickListener(this,  holder, w));
		}

		holder.diggNum.setText(w.getDiggCount() + "");

		// Only weiba_post items show the link text; any other type, or a null type, hides it.
		if (w.getType() != null && w.getType().equals("weiba_post")) {
			holder.linkText.setVisibility(View.VISIBLE);
			holder.linkText.setOnClickListener(new PostsOpenListener(this, w));
		} else {
			holder.linkText.setVisibility(View.GONE);
		}

		removeExtraViews(weiboDataLayout);
		// Removes the image grid and file entry added for the previous weibo in this recycled
		// view.
		attachBox.removeAllViews();

		// 填充布局
		LayoutInflater inflater = LayoutInflater.from(convertView.getContext());
		inflater.inflate(R.layout.weibolist, null);
		// 有转发内容时生成转发布局
		if (!w.isNullForTranspond() || w.getTranspondId() > 0) {
			// The returned view is ignored. buildTranspondBox writes into tran_layout directly and
			// hides image_layout, so the images and file added below for this weibo are present
			// but not shown.
			this.buildTranspondBox(w.getTranspond(), convertView);
		}

		// 生成帖子转发布局
		if (w.getSharedPost() != null && w.getSharedPost().getContent() != null
				&& w.getType() != null
			&& w.getType().equals("weiba_repost")
		) {
			LinearLayout.LayoutParams rplp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// The box is inserted at index 2, so weibo_data must already hold at least two
			// children, or addView throws.
			weiboDataLayout.addView(this.buildRepostBox(w, convertView), 2, rplp);
		}

		// 加入微博附件布局（图片）
		TableRow trl;
		// One LayoutParams object is shared by every image cell: 8 px left margin and 8 px bottom
		// margin.
		TableRow.LayoutParams trlp = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		trlp.setMargins(8, 0, 0, 8);
		if (w.hasImage() && w.getAttachs() != null) {
			tableLayout.setStretchAllColumns(false);
			// Cells are added two per row: 5 attachments give rows [0,1], [2,3] and [4].
			for (int i = 0; i < w.getAttachs().size(); i += 2) {
				trl = new TableRow(activity);

				for (int inner = i; inner < i + 2 && inner < w.getAttachs()
						.size(); inner++) {
					ImageView iv = new ImageView(convertView.getContext());
					iv.setTag(w);
					iv.setId(222);

					if (imageLoader != null) {
						imageLoader.loadImage(w.getAttachs().get(inner).getThumbUrl(), iv);
					}
					// A thumbnail tap opens the attachment's origin URL, while the cell shows its
					// thumb URL.
					iv.setOnClickListener(((ThinksnsAbscractActivity) activity)
							.getImageClickListener(w.getAttachs()
									.get(inner).getOriginUrl()));
					trl.addView(iv, trlp);
				}
				tableLayout.addView(trl, new TableLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
			}
		}

		// 加入微博附件布局（文件）
		if (w.hasFile()) {
			wlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			wlp.gravity = Gravity.CENTER_VERTICAL;
			if (w.getAttachs() != null) {
				TextView tv = new TextView(convertView.getContext());
				tv.setPadding(8, 8, 0, 8);
				tv.setGravity(Gravity.CENTER_VERTICAL);

				tv.setTextColor(convertView.getResources().getColor(
						R.color.main_link_color));
				tv.setCompoundDrawablesWithIntrinsicBounds(
						FileIconResolver.getFileIconResId(w.getAttachs()
								.get(0).getName()), 0, 0, 0);
				tv.setCompoundDrawablePadding(10);
				tv.setBackgroundResource(R.drawable.reviewboxbg);
				tv.setText(w.getAttachs().get(0).getName());

				attachBox.addView(tv, wlp);
			}
		}

		// The image grid is added after the file entry, so it appears below it.
		attachBox.addView(tableLayout);

		convertView.setTag(holder);
	}

	/**
	 * Renders the forwarded weibo w directly into convertView's tran_layout and shows that area in
	 * place of image_layout. The returned box gets an id but no children, and bindWeibo discards
	 * it.
	 */
	private View buildTranspondBox(WeiboItem w, View convertView) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout repostBox = new LinearLayout(convertView.getContext());
		repostBox.setLayoutParams(lp);
		TableLayout tableLayout = new TableLayout(activity);
		tableLayout.setLayoutParams(lp);
		repostBox.setBackgroundResource(R.drawable.reviewboxbg);

		LinearLayout tranLayout = (LinearLayout) convertView
				.findViewById(R.id.tran_layout);
		LinearLayout attachBox = (LinearLayout) convertView
				.findViewById(R.id.image_layout);

		attachBox.setVisibility(View.GONE);
		tranLayout.setVisibility(View.VISIBLE);

		repostBox.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(convertView.getContext());
		LinearLayout.LayoutParams tvll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvll.gravity = Gravity.CENTER;
		tv.setPadding(0, 0, 0, 10);

		// The forward text is "@" plus the name, ": " and the formatted content; trim only removes
		// whitespace at the ends.
		String postContent = "@" + w.getUsername() + ": "
				+ HtmlUtil.formatContent(w.getContent());
		postContent = postContent.trim();

		// The same highlighting as bindWeibo is used; on any exception, the raw unformatted
		// content is shown.
		try {
			// 链接、话题和@用户高亮
			String pattern = "((https?)://([a-zA-Z0-9\\-.]+)((?:/[a-zA-Z0-9\\-._?,;'+\\&%$=~*!():@\\\\]*)+)?)|(#(.+?)#)|(@[\\u4e00-\\u9fa5\\w\\-]+)";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(postContent);
			SpannableString ss = new SpannableString(postContent);

			while (m.find()) {
				ss.setSpan(new ForegroundColorSpan(Color.argb(255, 54, 92, 124)),
						m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			HtmlUtil.decorate(activity, ss);
			tv.setText(ss);
		} catch (Exception e) {
			tv.setText(w.getContent());
		}

		tv.setTextColor(convertView.getContext().getResources()
				.getColor(R.color.tranFontColor));
		tv.setTextSize(14);

		removeExtraViews(repostBox);
		// tran_layout is cleared so the views from the previous bind are removed. It is then
		// filled in order: text, image grid, then file entry.
		tranLayout.removeAllViews();

		tranLayout.addView(tv, tvll);
		tranLayout.addView(tableLayout);

		// 如果转采的微博有图片
		TableRow trl;
		TableRow.LayoutParams trlp = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		trlp.setMargins(8, 0, 0, 8);
		// The grid logic matches bindWeibo: two cells per row, thumbnails from the image loader,
		// origin URL on tap.
		if (w.hasImage() && w.getAttachs() != null) {
			LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			wlp.setMargins(0, 0, 0, 5);
			tableLayout.setStretchAllColumns(false);

			for (int i = 0; i < w.getAttachs().size(); i += 2) {
				trl = new TableRow(activity);

				for (int inner = i; inner < i + 2 && inner < w.getAttachs()
						.size(); inner++) {
					ImageView iv = new ImageView(convertView.getContext());
					iv.setTag(w);
					iv.setId(222);
					if (imageLoader != null) {
						imageLoader.loadImage(w.getAttachs().get(inner).getThumbUrl(), iv);
					}
					iv.setOnClickListener(((ThinksnsAbscractActivity) activity)
							.getImageClickListener(w.getAttachs()
									.get(inner).getOriginUrl()));

					TextView itemTextView = new TextView(activity);
					itemTextView.setText(inner + "");

					trl.addView(iv, trlp);
				}
				tableLayout.addView(trl, new TableLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
			}
		}

		// 转采如果有文件
		if (w.hasFile()) {
			LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			wlp.gravity = Gravity.CENTER_VERTICAL;

			if (w.getAttachs() != null) {
				TextView tv2 = new TextView(convertView.getContext());
				tv2.setPadding(0, 0, 0, 0);
				tv2.setGravity(Gravity.CENTER_VERTICAL);

				tv2.setTextColor(convertView.getResources().getColor(
						R.color.main_link_color));
				tv2.setCompoundDrawablesWithIntrinsicBounds(
						FileIconResolver.getFileIconResId(w.getAttachs()
								.get(0).getName()), 0, 0, 0);
				tv2.setCompoundDrawablePadding(10);
				tv2.setBackgroundResource(R.drawable.reviewboxbg);
				tv2.setText(w.getAttachs().get(0).getName());

				tranLayout.addView(tv2, wlp);
			}
		}

		// A deleted forward replaces only the text; its images and file entry stay.
		if (w.getIsDel() == 1) {
			tv.setText(R.string.weibo_del_msg);
		}

		repostBox.setId(111);
		return repostBox;
	}
	/**
	 * 创建转发posts使用的布局对象
	 */
	private View buildRepostBox(WeiboItem w, View convertView) {

		// Builds a standalone box for a weiba repost: a trimmed, highlighted excerpt of the shared
		// post, then a link button that opens it.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		LinearLayout repostBox = new LinearLayout(convertView.getContext());
		repostBox.setLayoutParams(lp);

		repostBox.setBackgroundResource(R.drawable.reviewboxbg);
		repostBox.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(convertView.getContext());
		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvlp.gravity = Gravity.CENTER;
		// Both text views use the font size from SettingsActivity instead of a fixed size.
		tv.setTextSize(SettingsActivity.getFontSize(activity));
		tv.setPadding(12, 8, 12, 0);
		tv.setTextColor(convertView.getContext().getResources()
				.getColor(R.color.font));
		tv.setLineSpacing(4.0f, 1f);

		// The content is formatted, cleaned and trimmed before its length is checked.
		String postContent = HtmlUtil.cleanContent(HtmlUtil.formatContent(w
				.getSharedPost().getContent()).trim());

		// Text over 140 characters is cut to its first 120: a 141- or 300-character post shows
		// 120, while a 140-character post is kept whole.
		if (postContent.length() > 140)
			postContent = postContent.substring(0, 140 - 20);

		// The author prefix is added after the cut, so it does not count toward the limit.
		postContent = "@" + w.getSharedPost().getUser().getUserName() + ": "
				+ postContent.trim();
		
		try {
			String pattern = "((https?)://([a-zA-Z0-9\\-.]+)((?:/[a-zA-Z0-9\\-._?,;'+\\&%$=~*!():@\\\\]*)+)?)|(#(.+?)#)|(@[\\u4e00-\\u9fa5\\w\\-]+)";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(postContent);
			SpannableString ss = new SpannableString(postContent);

			while (m.find()) {
				ss.setSpan(new ForegroundColorSpan(Color.argb(255, 54, 92, 124)),
						m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			HtmlUtil.decorate(activity, ss);
			tv.setText(ss);
		} catch (Exception e) {
			// On failure, the raw shared-post content is shown without formatting or the length
			// cut.
			tv.setText(w.getSharedPost().getContent());
		}
		repostBox.addView(tv, tvlp);
		TextView tv2 = new TextView(convertView.getContext());
		LinearLayout.LayoutParams tvlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		tv2.setTextSize(SettingsActivity.getFontSize(activity));
		tv2.setTextColor(convertView.getContext().getResources()
				.getColor(R.color.white));
		tvlp2.setMargins(6, 2, 0, 6);
		tv2.setBackgroundResource(R.drawable.link_bg);
		tv2.setText(R.string.link_text);
		tv2.setClickable(true);
		tv2.setGravity(Gravity.CENTER);
		// The button opens the shared post through RepostOpenListener.
		tv2.setOnClickListener(new RepostOpenListener(this, w));
		repostBox.addView(tv2, tvlp2);
		repostBox.setId(111);
		return repostBox;
	}

	/**
	 * Optional; it must be set before bindWeibo for thumbnails to load.
	 */
	public final void setImageLoader(ImageFetcher imageLoader) {
		this.imageLoader = imageLoader;
	}
}
