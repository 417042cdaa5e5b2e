// Stand-in for the Umeng newxp SDK's app-list ad view (obfuscated name kept): a(...) does nothing; no ads are shown.
package com.umeng.newxp.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;

public class g {
	public g(Context context, com.umeng.newxp.c.a service) {
	}

	public void a(ViewGroup container, ListView listView) {
	}
}
