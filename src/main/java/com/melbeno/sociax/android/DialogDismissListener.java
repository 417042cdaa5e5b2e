/*
 * Dialog button handler for the weibo detail screen that only closes its dialog, leaving the weibo
 * untouched, as a cancel choice.
 */
package com.melbeno.sociax.android;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final ThinksnsWeiboContent content;

	DialogDismissListener(ThinksnsWeiboContent act) {
		this.content = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
