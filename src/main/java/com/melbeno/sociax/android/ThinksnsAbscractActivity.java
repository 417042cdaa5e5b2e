package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;

/**
 * Base of the app's screens: a custom title bar built from the subclass's hooks, the layout of
 * getLayoutId() and the intent's extras kept in one bundle that listeners share.
 */
public abstract class ThinksnsAbscractActivity extends Activity {
	public static boolean needRefresh = false;
	private Bundle intentData;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		intentData = (extras == null) ? new Bundle() : extras;
		if (!isInTab()) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		setContentView(getLayoutId());
		titleBar = createTitleBar();
	}

	protected abstract int getLayoutId();

	protected abstract TitleBar createTitleBar();

	public abstract String getTitleText();

	public Bundle getIntentData() {
		return intentData;
	}

	/** Builds the title bar again, for a screen whose title follows its state. */
	public void initTitle() {
		titleBar = createTitleBar();
	}

	public TitleBar getCustomTitle() {
		return titleBar;
	}

	public boolean isInTab() {
		return getParent() != null;
	}

	public int getLeftRes() {
		return R.drawable.menu_back_img;
	}

	public int getRightRes() {
		return 0;
	}

	public View.OnClickListener getLeftListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
	}

	public View.OnClickListener getRightListener() {
		return null;
	}

	public ListDataSource getDataSource() {
		return null;
	}

	public void refreshData() {
	}

	public void loadMoreData() {
	}

	public View getBottomView() {
		return null;
	}
}
