/*
 * Pages the messages of one private conversation through MessageApi and shows each as an outgoing
 * or incoming chat row. The first and next pages also store new messages in the app's
 * MessageCache, trimming the conversation around a total of 20. Every load reverses the server's
 * order before returning. The constructor assigns chat and context before calling loadInitData.
 * getView calls loadMore when it binds the last row of a list of at least eleven rows.
 */
package com.melbeno.sociax.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.api.MessageApi;
import com.melbeno.sociax.db.MessageCache;
import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.exception.FormatException;
import com.melbeno.sociax.exception.NetworkException;
import com.melbeno.sociax.model.AccessTokenModel;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.unit.TimeUtils;

import java.util.Collections;

public final class ChatMessageAdapter extends InboxListAdapter {
	/** The chat: its message id is the conversation id, as ChatInfoActivity sets it. */
	private PrivateMessage chat;
	/** Set by the chat screen: the screen is a chat, and the list is to jump to its bottom. */
	public boolean isChatMode;
	public boolean needScrollBottom;
	private static int viewCount = 0;
	private static int loadCount = 0;
	/**
	 * The constructor's activity, kept so that loads can reach the application's MessageCache.
	 */
	private Context context;
	public ChatMessageAdapter(final ThinksnsAbscractActivity context, final PrivateMessage chat_, final ContactList threads) {
		super(context, threads);
		chat = chat_;
		this.context = context;
		loadInitData();
	}

	/**
	 * Static because app is static; every call asks the app again for its MessageApi.
	 */
	private static MessageApi getMessageApi() {
		return app.getMessageApi();
	}

	@Override
	public ContactList loadFirstPage() throws ApiException, NetworkException {
		// The chat's message id is the conversation key for every cache call below.
		ContactList chatMessages = getMessageApi().getLatestMessages(chat);
		MessageCache cache = ((Thinksns) context
				.getApplicationContext()).getMessageCache();
		if (chatMessages.size() > 0) {
			// When cached plus fetched reaches 20, the excess goes to deleteOldMessages before
			// anything is added. For example, 15 cached and 8 fetched pass 3, and 20 cached and 5
			// fetched pass 5. Below 20 in total, nothing is deleted.
			int count = cache
					.getMessageCount(chat.getMessageId());
			// 本地缓存最多保留 20 条，超出部分先删除
			if (count >= 20) {
				cache.deleteOldMessages(
						(count + chatMessages.size()) - 20,
						chat.getMessageId());
			} else if (count + chatMessages.size() >= 20) {
				cache.deleteOldMessages(
						(count + chatMessages.size()) - 20,
						chat.getMessageId());
			}

			// Messages whose id is already cached are skipped, so loading the same page again adds
			// no duplicates.
			for (int i = 0; i < chatMessages.size(); i++) {
				if (!cache.containsMessage(((PrivateMessage) chatMessages
						.get(i)).getMessageId())) {
					cache.addMessage(((PrivateMessage) chatMessages
							.get(i)));
				}
			}

		}
		// The list is reversed in place after caching, so cache writes follow the order the server
		// returned.
		Collections.reverse(chatMessages);
		return chatMessages;
	}

	@Override
	public ContactList loadNextPage(final PageParam param) throws ApiException,
			NetworkException {
		// No anchor means nothing is shown yet, so this becomes a first load, including its
		// caching.
		if (param == null)
			return loadFirstPage();
		// The anchor must be a PrivateMessage; trimming and caching then follow the same steps as
		// the first page.
		ContactList chatMessages = getMessageApi()
				.getMessagesAfter(((PrivateMessage) param));
		MessageCache cache = ((Thinksns) context
				.getApplicationContext()).getMessageCache();
		if (chatMessages.size() > 0) {
			int count = cache
					.getMessageCount(chat.getMessageId());
			if (count >= 20) {
				cache.deleteOldMessages(
						(count + chatMessages.size()) - 20,
						chat.getMessageId());
			} else if (count + chatMessages.size() >= 20) {
				cache.deleteOldMessages(
						(count + chatMessages.size()) - 20,
						chat.getMessageId());
			}

			for (int i = 0; i < chatMessages.size(); i++) {
				if (!cache.containsMessage(((PrivateMessage) chatMessages
						.get(i)).getMessageId())) {
					cache.addMessage(((PrivateMessage) chatMessages
							.get(i)));
				}
			}

		}
		Collections.reverse(chatMessages);
		return chatMessages;
	}

	@Override
	public ContactList loadRefreshPage(final PageParam param) throws NetworkException {
		// Refresh reads messages before the anchor and does not touch the cache.
		ContactList chatMessages = getMessageApi().getMessagesBefore(
				((PrivateMessage) param));
		Collections.reverse(chatMessages);
		return chatMessages;
	}

	@Override
	public View getView(final int position, final View recycledView, final ViewGroup parent) {
		InboxViewHolder holder = null;
		viewCount++;
        PrivateMessage msg = getMessage(position);
        View convertView = recycledView;
		// Outgoing rows are recognized by user name, not by id. A recycled view is reused only if
		// its holder has the same direction; otherwise the outgoing layout is inflated fresh.
		if (msg.getFromUname().equals(Thinksns.getCurrentUser().getUserName())) {
			if (convertView == null
					|| ((InboxViewHolder) convertView.getTag()).rowDirection
							.equals("from")) {
				holder = new InboxViewHolder(this);
				holder.rowDirection = "to";
				convertView = inflater.inflate(
						R.layout.chat_item_to, null);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.chat_itme_to_logo);
				holder.time = (TextView) convertView
						.findViewById(R.id.chat_itme_to_time);
				holder.content = (TextView) convertView
						.findViewById(R.id.chat_itme_to_content);
				convertView.setTag(holder);
			} else {
				holder = (InboxViewHolder) convertView.getTag();
			}
		} else {
            // The same steps for incoming rows, using the from layout and its view ids.
            if (convertView == null || ((InboxViewHolder) convertView.getTag()).rowDirection.equals("to")) {
                holder = new InboxViewHolder(this);
                holder.rowDirection = "from";
                convertView = inflater.inflate(R.layout.chat_item_from, null);
                holder.avatar = (ImageView) convertView
                        .findViewById(R.id.chat_itme_from_logo);
				holder.time = (TextView) convertView
						.findViewById(R.id.chat_itme_from_time);
				holder.content = (TextView) convertView
						.findViewById(R.id.chat_itme_from_content);
				convertView.setTag(holder);
            } else {
                holder = (InboxViewHolder) convertView.getTag();
            }
        }

		boolean moreClickable = true;
		if (moreView == null) {
			moreClickable = true;
		} else
		{
			moreClickable = moreView.isClickable();
		}
		// Paging starts only when the last row is bound, the more view is clickable (or absent),
		// and the row index is at least 10. For example, row 10 of 11 loads more, but row 5 of 6
		// does not.
		if ((position == dataList.size() - 1)
				&& moreClickable)
			if(position>=10)
				loadMore();

        // avatar
        imageLoader.loadImage(msg.getFromFace(), holder.avatar);
        AccessTokenModel user = new AccessTokenModel();
        user.setUid(msg.getFromUid());
        user.setUserName(msg.getFromUname());
        user.setFaceUrl(msg.getFromFace());
        // New listeners are attached on every bind and replace the ones from the view's previous
        // row.
        holder.avatar.setOnClickListener(new AvatarClickListener(this));
        holder.avatar.setOnTouchListener(new TouchYListener(
        							this));
		holder.avatar.setLongClickable(true);

		// time
		try {
			// The timestamp is narrowed to int before formatting; if formatting throws
			// FormatException, the raw ctime string is shown instead.
			holder.time.setText(TimeUtils.formatRelative((int) msg
                    .getTimestamp()));
			Log.d("MessageDetailAdapter", TimeUtils.formatRelative((int) msg
                    .getTimestamp()));
		} catch (final FormatException e) {
            holder.time.setText(msg.getCtime());
			Log.d("MessageDetailAdapterTimeIsOutFriendly", msg.getCtime());

		}

		// content
        holder.content.setText(msg.getContent());

		return convertView;
	}

}
