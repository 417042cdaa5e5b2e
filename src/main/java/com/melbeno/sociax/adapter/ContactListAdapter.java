/*
 * Pages through contacts from PostApi and binds each one to a contact_item row, which is either a
 * department header or a contact entry. loadFirstPage lists one group's contacts when groupId is
 * above zero and all contacts otherwise. loadNextPage continues after the given Contact, and
 * loadByKeyword searches by name. A contact entry shows the name, number and avatar, plus a follow
 * button whose icon and click listener depend on the contact's state. A department entry shows
 * only its name and a category image.
 */
package com.melbeno.sociax.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.api.PostApi;
import com.melbeno.sociax.gimgutil.ImageLoader;
import com.melbeno.sociax.model.Contact;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;
import com.melbeno.sociax.thread.WorkerThread;

public final class ContactListAdapter extends BaseDataAdapter {
	private int groupId;
	FollowResultHandler followResultHandler;
	ContactFollowHandler contactFollowHandler;
	/**
	 * Supplies the app whose PostApi serves every load call below.
	 */
	private WorkerThread taskHelper = new WorkerThread(app, "Contacts");
	private ImageLoader imageLoader = new ImageLoader();

	final PostApi getService() {
		return taskHelper.getApp().getPostApi();
	}

	@Override
	public final ContactList loadFirstPage() {
		return groupId > 0 ? getService().listContactsPage(groupId) : getService()
				.listContacts();
	}

	@Override
	public final ContactList loadNextPage(PageParam param) {
		// The cast requires the paging parameter to be a Contact.
		return getService().listContactsAfter((Contact) param);
	}

	@Override
	public final ContactList loadByKeyword(String name) {
		return getService().findContacts(name);
	}

	@Override
	public final ContactList loadRefreshPage(PageParam param) {
		return null;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.contact_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.contact_name);
			holder.headImage = (ImageView) convertView.findViewById(R.id.contact_head);
			holder.numberText = (TextView) convertView.findViewById(R.id.contact_number);
			holder.followButton = (ImageView) convertView.findViewById(R.id.fav_my_contact);
			holder.contactLayout = (LinearLayout) convertView
					.findViewById(R.id.contact_layout);
			holder.categoryText = (TextView) convertView.findViewById(R.id.category_text);
			holder.categoryImage = (ImageView) convertView.findViewById(R.id.category_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Contact contact = (Contact) getItemAt(position);
		// A null type or any type other than "department" makes a contact entry; the else-if below
		// is the exact complement, so one branch always runs.
		if (contact.getType() == null || !contact.getType().equals("department")) {
			// Each visibility is set in both branches because a recycled row may have been the
			// other kind.
			holder.categoryText.setVisibility(View.GONE);
			holder.contactLayout.setVisibility(View.VISIBLE);
			holder.categoryImage.setVisibility(View.GONE);
			// The default head goes in first, so a recycled row does not keep the previous
			// contact's avatar while this one is not cached.
			holder.headImage.setImageResource(R.drawable.contact_head);
			holder.followButton.setVisibility(View.VISIBLE);
			// 设置联系人名称
			holder.nameText.setText(contact.getName());
			String url = contact.getFaceUrl();
			// 设置联系人头像
			final ImageView headerView = holder.headImage;
			final Drawable cacheDrawable = imageLoader.loadDrawable(url,
					new ImageCallback(this, headerView));
			// Only a cached drawable replaces the default head here; a null result leaves the
			// default head in place.
			if (cacheDrawable != null) {
				headerView.setImageDrawable(cacheDrawable);
			}
			// 设置号码
			holder.numberText.setText(contact.getNumber());
			// 关注或取消
			if (contact.getContactState() == 1)// 关注
				holder.followButton.setBackgroundResource(R.drawable.del_to_contact);
			else
				holder.followButton.setBackgroundResource(R.drawable.add_to_contact);

			// A new listener holding this row's contact and holder replaces any listener from the
			// row's earlier use.
			holder.followButton.setOnClickListener(new ContactFollowClickListener(this, contact,
					holder));
		} else if (contact.getType() != null
				&& contact.getType().equals("department")) {
			// 显示部门
			holder.categoryText.setText(contact.getName());
			holder.categoryText.setVisibility(View.VISIBLE);

			holder.contactLayout.setVisibility(View.GONE);
			holder.followButton.setVisibility(View.GONE);
			holder.categoryImage.setVisibility(View.VISIBLE);
			holder.headImage.setImageResource(R.drawable.contact_head);
		}

		return convertView;
	}

	protected ContactListAdapter() {
		super(null, null);
	}
}
