package com.melbeno.sociax.component;

import android.content.Context;

/**
 * A MessageDialog for waiting and error messages.
 */
public class ErrorDialog extends MessageDialog {
	public ErrorDialog(Context context, String message) {
		super(context, message);
	}

	/** Shows the dialog with the message. */
	public void showMessage(String message) {
		// The message is set before show, so the dialog never shows the old text.
		setMessage(message);
		show();
	}
}
