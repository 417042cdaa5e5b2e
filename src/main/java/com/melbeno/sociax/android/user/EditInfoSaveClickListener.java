/*
 * Reads the edited fields on the UI thread, then calls the repository on a new background thread
 * and reports back through runOnUiThread.
 */
package com.melbeno.sociax.android.user;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.melbeno.sociax.api.UserRepository;
import com.melbeno.sociax.exception.ApiException;

import java.io.File;

/**
 * Saves the profile: the face, if one was picked, then name, sex, phone and intro; the screen
 * closes once the server has them.
 */
final class EditInfoSaveClickListener implements OnClickListener {

	final EditInfoActivity activity;

	EditInfoSaveClickListener(EditInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Field values are copied before the thread starts, so the worker never reads the views.
		final String uname = activity.userNameView.getText().toString();
		// Sex comes from the checked radio button's tag, not its text; String.valueOf turns a
		// missing tag into "null".
		final String sex = String.valueOf(activity.findViewById(
				activity.radioGroup.getCheckedRadioButtonId()).getTag());
		final String phone = activity.phoneView.getText().toString();
		final String intro = activity.infoView.getText().toString();
		new Thread() {
			@Override
			public void run() {
				String error = null;
				try {
					// The avatar is uploaded first; if that throws an ApiException, the info save
					// is skipped and the exception's message is shown.
					if (activity.face != null)
						UserRepository.uploadAvatar(activity.face, new File("face.jpg"));
					UserRepository.saveUserInfo(uname, sex, phone, intro);
				} catch (ApiException e) {
					error = e.getMessage();
				}
				final String message = error;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, message == null ? "保存成功" : message,
								Toast.LENGTH_SHORT).show();
						// Only a run without errors closes the screen; on an error the user stays
						// on the form.
						if (message == null)
							activity.finish();
					}
				});
			}
		}.start();
	}

}
