/*
 * Screen that lays out xpapps_main under a text title bar, with no right-hand listener, tab mode 0
 * and the xp_apps_title string as its title. On creation it sets a.j to true and passes its rootId
 * container and list view to a new newxp view object built from this activity and a new c.a
 * instance.
 */
package com.melbeno.sociax.android.xpapps;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebolw.sociax.android.R;
import com.umeng.newxp.b.a;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.TextTitleBar;
import com.melbeno.sociax.component.TitleBar;

public class XpappsListActivity extends ThinksnsAbscractActivity {

	@Override
	protected final int getLayoutId() {
		return R.layout.xpapps_main;
	}

	@Override
	protected final TitleBar createTitleBar() {
		return new TextTitleBar(this);
	}

	@Override
	public final View.OnClickListener getRightListener() {
		// No listener is supplied for the title bar's right-hand action.
		return null;
	}

	public final int getTabMode() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a.j = true;
		ViewGroup listContainerView = (ViewGroup) findViewById(R.id.rootId);
		ListView listview = (ListView) findViewById(R.id.list);
		new com.umeng.newxp.view.g(this, new com.umeng.newxp.c.a()).a(listContainerView, listview);
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.xp_apps_title);
	}
}
