package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.melbeno.sociax.task.ImageKind;
import com.melbeno.sociax.task.ImageLoadTask;

/**
 * Shows the image at the "url" extra on its own screen.
 */
public class ThinksnsImageView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		setContentView(image);
		// Loads in the background; the view stays empty until the image arrives. With no "url"
		// extra, null is passed on.
		new ImageLoadTask(image, ImageKind.MIDDLE_THUMB).execute(getIntent().getStringExtra("url"));
	}
}
