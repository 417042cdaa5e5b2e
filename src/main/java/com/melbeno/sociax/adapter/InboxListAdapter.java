/*
 * Shows the private-message inbox. loadFirstPage fetches page one from MessageApi and rebuilds the
 * app-wide MessageCache from it, and loadNextPage fetches later pages using a page counter.
 * onDataLoaded replaces the adapter's rows with whatever came back. Refreshes and loads with a
 * null page parameter both go through loadFirstPage, so they also reset the counter and the cache.
 * getView binds each PrivateMessage to an InboxViewHolder and compares the message's uids with the
 * current user's uid to choose the avatar and the name line.
 */
package com.melbeno.sociax.adapter;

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
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PrivateMessage;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.unit.TimeUtils;

public class InboxListAdapter extends BaseDataAdapter {


	public InboxListAdapter(ThinksnsAbscractActivity context, ContactList data) {
		super(context, data);
		init();
	}

	/**
	 * The last inbox page requested. loadFirstPage sets it to 1, and loadNextPage increments it
	 * before each request, so the first later request asks for page 2.
	 */
	private int page = 1;

	/**
	 * Looks up the MessageApi through AppGlobals on every call instead of keeping a reference.
	 */
	private static MessageApi getMessageService() {

		return AppGlobals.getInstance().getMessageApi();
	}

	@Override
	public ContactList loadFirstPage() throws ApiException, NetworkException {
		page = 1;
		ContactList messageList = getMessageService().getInbox();
		MessageCache cache = ((Thinksns) activity.getApplicationContext()).getMessageCache();
		// An empty first page leaves the cache as it was. Otherwise the cache is cleared and
		// refilled from this page, skipping any message whose list id is already present, so when
		// two messages share a list id only the first is cached.
		if (messageList.size() > 0) {
			if (cache.getCount() > 0) {
				cache.clear();
			}
			for (int i = 0; i < messageList.size(); i++) {

				if (!cache.contains(((PrivateMessage) messageList.get(i)).getListId())) {
					cache.add((PrivateMessage) messageList.get(i));
				}
			}
		}

		return messageList;
	}

	@Override
	public ContactList loadNextPage(PageParam lastPageParam) throws ApiException, NetworkException {
		ContactList messageList;
		// A null page parameter means a fresh load, which also rewrites the cache and starts the
		// page counter again.
		if (lastPageParam == null) {
			messageList = this.loadFirstPage();
		} else {
			// The increment happens before the request, so a call that throws still leaves the
			// counter advanced.
			page++;
			messageList = getMessageService().getInboxPage(page);
		}
		return messageList;
	}

	@Override
	public final PageParam getItemAt(int position) {
		return getMessage(position);
	}

	@Override
	public final void onDataLoaded(ContactList param) {
		// Each non-empty result replaces dataList instead of being appended, so the list holds
		// only the most recently loaded page. A null or empty result leaves the current rows
		// unchanged.
		if ((param != null) && (param.size() > 0)) {
			this.loaded = true;
			this.dataList.clear();
			this.dataList.addAll(param);
			this.totalCount = dataList.size();
			this.notifyDataSetChanged();
		}

		// The end-of-list marker appears for null, empty or short pages. For example, with
		// PAGE_SIZE 20, a page of 12 rows fills the list and also shows no more data.
		if ((param == null) || (param.size() == 0) || (param.size() < PAGE_SIZE)) {
			getDataListView().showNoMoreData();
		}
	}

	@Override
	public ContactList loadRefreshPage(PageParam param) throws ApiException, NetworkException {
		// A refresh loads like a first load.
		return this.loadFirstPage();
	}

	public final PrivateMessage getMessage(int index) {
		return (PrivateMessage) super.getItemAt(index);
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InboxViewHolder mvh = null;
		// A new row inflates the inbox layout once and stores its views in a holder set as the
		// tag. Recycled rows reuse that holder, so every field below must be set for every
		// message, or old values remain visible.
		if (convertView == null) {
			mvh = new InboxViewHolder(this);
			convertView = this.inflater.inflate(R.layout.inbox, null);
			mvh.avatar = (ImageView) convertView.findViewById(R.id.user_message_header);
			mvh.name = (TextView) convertView.findViewById(R.id.user_name);
			mvh.time = (TextView) convertView.findViewById(R.id.message_ctime);
			mvh.content = (TextView) convertView.findViewById(R.id.message_content);
			mvh.badge = (TextView) convertView.findViewById(R.id.notice_count);
			convertView.setTag(mvh);
		} else {
			mvh = (InboxViewHolder) convertView.getTag();
		}
		PrivateMessage inboxMessage = getMessage(position);

		// The badge shows for any unread count above zero. INVISIBLE keeps the badge's space, so
		// rows keep the same layout.
		if (inboxMessage.getUnreadCount() > 0) {
			mvh.badge.setText(" new ");
			mvh.badge.setVisibility(View.VISIBLE);
		} else {
			mvh.badge.setVisibility(View.INVISIBLE);
		}
		// The avatar shows the other party: the recipient's face when the message is addressed to
		// someone other than the current user, otherwise the sender's face.
		if (inboxMessage.getToUid() != Thinksns.getCurrentUser().getUid()) {
			System.err.println("to uid " + inboxMessage.getToUid());
			imageLoader.loadImage(inboxMessage.getToFace(), mvh.avatar);
		} else {
			imageLoader.loadImage(inboxMessage.getFromFace(), mvh.avatar);
		}
		try {
			// The timestamp is cast to int for the relative formatter. If formatting throws
			// FormatException, the raw ctime string is shown instead.
			mvh.time.setText(TimeUtils.formatRelative((int) inboxMessage.getTimestamp()));
		} catch (FormatException e) {
			mvh.time.setText(inboxMessage.getCtime());

			Log.d("MessageInboxListAdapterTimeIsOutFriendly", inboxMessage.getCtime());
		}

		// The name line and the model's contact name both take the other party: the sender when
		// someone else sent the message, otherwise the recipient. The contact name is therefore
		// written to the model as a side effect of drawing the row.
		if (inboxMessage.getFromUid() != Thinksns.getCurrentUser().getUid()) {
			mvh.name.setText(inboxMessage.getFromUname() + "说：");
			inboxMessage.setContactName(inboxMessage.getFromUname());
		} else {
			mvh.name.setText("发给" + inboxMessage.getToUname() + "：");
			inboxMessage.setContactName(inboxMessage.getToUname());
		}

		mvh.content.setText(inboxMessage.getContent());

		return convertView;
	}

}
