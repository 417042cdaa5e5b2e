package com.melbeno.sociax.unit;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Screen transitions and the footer spinner.
 */
public final class ActivityTransition {

	/** Shows the spinner image in the view and turns it until the view's animation is cleared. */
	public static void startAnimation(Context context, ImageView view, int spinnerRes) {
		view.setImageResource(spinnerRes);
		// The pivot is half the view's own width and height, so the image turns about its centre.
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// One full turn a second. The linear interpolator keeps the speed even, with no easing at
		// the start of each repeat.
		rotate.setDuration(1000);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		view.startAnimation(rotate);
	}

	/** Called right after a screen is started. */
	public static void playOpenAnimation(Activity activity) {
		// This has to follow startActivity or finish directly, because it only applies to the
		// transition pending at that moment.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/** Called when a screen is left. */
	public static void playCloseAnimation(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
