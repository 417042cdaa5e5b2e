package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A spinner shown in place of a screen's content while it loads. The methods may be called off
 * the UI thread: they post their work to the view. One made in code has the id 3306 and starts
 * hidden; screens find it with findViewById(3306).
 */
public class LoadingView extends LinearLayout {
	/**
	 * This id is fixed; screens look the view up by it.
	 */
	public static final int ID = 3306;

	public LoadingView(Context context) {
		super(context);
		setId(ID);
		// Only a view made in code starts hidden. One from XML keeps its layout's visibility.
		setVisibility(View.GONE);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(getContext()));
	}

	/** Hides the content view, if any, and shows the spinner. */
	public void show(View content) {
		// The work is posted so it runs on the UI thread whatever thread calls.
		post(new ShowLoadingRunnable(this, content));
	}

	/** Shows the content view again and hides the spinner. */
	public void hide(View content) {
		post(new HideLoadingRunnable(this, content));
	}

	/** Shows the text as a toast. */
	public void showTip(String text, View content) {
		post(new ToastRunnable(this, text));
	}

	/** Shakes the view a little, to point at the input to mend. */
	public void shake(final View view) {
		post(new Runnable() {
			@Override
			public void run() {
				// This moves 10 px right in 50 ms legs; 5 reversed repeats make 6 legs, about 300
				// ms. After an even count of legs the view ends where it began.
				TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
				shake.setDuration(50);
				shake.setRepeatCount(5);
				shake.setRepeatMode(Animation.REVERSE);
				view.startAnimation(shake);
			}
		});
	}

	public void enableInput(View input) {
		input.setEnabled(true);
	}

	public void disableInput(View input) {
		input.setEnabled(false);
	}
}
