package com.melbeno.sociax.android.user;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

/**
 * The face source chosen on the edit screen: 0 the camera (its picture comes back in the result),
 * 1 the gallery; anything else closes the dialog.
 */
final class EditAvatarPickDialogListener implements OnClickListener {

	final EditInfoActivity activity;

	EditAvatarPickDialogListener(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// Request code 0 marks the camera. EditInfoActivity reads the picture from the
			// result's "data" extra.
			activity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
			break;
		case 1:
			Intent intent = new Intent("android.intent.action.GET_CONTENT");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// Request code 1 marks the gallery. The chosen image comes back as a URI in the
			// result.
			activity.startActivityForResult(Intent.createChooser(intent, "选择照片"), 1);
			break;
		default:
			dialog.dismiss();
			break;
		}
	}
}
