/*
 * Dialog button handler that closes the dialog and sends code 2 with the shown weibo to
 * contentHandler, which performs the delete and reports the result back to the screen.
 */
package com.melbeno.sociax.android;

import android.content.DialogInterface;
import android.os.Message;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ThinksnsWeiboContent content;

	DeleteConfirmListener(ThinksnsWeiboContent activity) {
		this.content = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Message message = ThinksnsWeiboContent.contentHandler.obtainMessage();
		message.obj = ThinksnsWeiboContent.weibo;
		message.what = 2;
		ThinksnsWeiboContent.contentHandler.sendMessage(message);
	}
}
