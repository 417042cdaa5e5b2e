/*
 * Shows the members of a group in one SociaxList. onCreate binds a GroupMemberAdapter over an
 * empty ContactList and asks it to load its first data. getDataSource hands the list to the base
 * activity.
 */
package com.melbeno.sociax.android.group;

import android.os.Bundle;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.GroupMemberAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.model.ContactList;

public class ChooseMemberActivity extends ThinksnsAbscractActivity
{
	private SociaxList memberList;

	@Override
	public final String getTitleText()
	{
		return getString(R.string.group_member);
	}

	@Override
	protected final TitleBar createTitleBar()
	{
		return new TextTitleBar(this);
	}

	@Override
	protected final int getLayoutId()
	{
		return R.layout.group_member;
	}

	@Override
	public final ListDataSource getDataSource()
	{
		return memberList;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		memberList = (SociaxList) findViewById(R.id.group_member_list);
		ContactList data = new ContactList();
		GroupMemberAdapter adapter = new GroupMemberAdapter(this, data);
		// Binding must come before loadInitData so the loaded rows have a list to show in. The
		// current time is passed along with the adapter.
		memberList.bindAdapter(adapter, System.currentTimeMillis(), this);
		adapter.loadInitData();
	}
}
