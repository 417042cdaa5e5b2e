package com.melbeno.sociax.db;

import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.WeibaItem;

/**
 * The boards (weiba) last fetched, kept for the application's life so the board tab shows them at
 * once; a follow made on the phone is stored into them.
 */
public class WeibaCache {
	private ContactList weibaList = new ContactList();

	public ContactList getWeibaList() {
		return weibaList;
	}

	public void saveWeibaList(ContactList list) {
		// The list given is kept as is, not copied, so later changes to it show here.
		weibaList = list;
	}

	/** Sets the follow state of the cached board with this id. */
	public void followWeiba(int weibaId, int followState) {
		// Every cached board with the id is changed; an id not cached changes nothing.
		for (Object item : weibaList) {
			if (((WeibaItem) item).getWeibaId() == weibaId) {
				((WeibaItem) item).setFollowState(followState);
			}
		}
	}
}
