package com.melbeno.sociax.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.component.LoadingView;
import com.melbeno.sociax.component.TitleBar;
import com.melbeno.sociax.interfaces.ListDataSource;

import java.util.List;

/**
 * Base of the app's screens: a custom title bar built from the subclass's hooks, the layout of
 * getLayoutId() and the intent's extras kept in one bundle that listeners share.
 */
public abstract class ThinksnsAbscractActivity extends Activity {
	/**
	 * Static: one flag for all screens.
	 */
	public static boolean needRefresh = false;
	/** For a picker screen: its tag, whether rows toggle a pick, and the picked numbers. */
	public String activityTag;
	public boolean selectionMode;
	public List<String> selectedNumbers;
	private Bundle intentData;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Never null: with no extras, listeners still get an empty bundle to read and write.
		intentData = (extras == null) ? new Bundle() : extras;
		// Must come before setContentView; a screen inside a tab host keeps its parent's title
		// instead.
		if (!isInTab()) {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		}
		setContentView(getLayoutId());
		// The loading view covers the whole content, laid over the layout.
		addContentView(new LoadingView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// This runs inside super.onCreate, before the subclass's own onCreate body. The hooks may
		// use getIntentData() but not fields the subclass sets later; the topic screen reads its
		// title from the extras for this reason.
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

	/** Opens the image at the URL full screen. */
	public View.OnClickListener getImageClickListener(final String url) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				data.putString("url", url);
				Thinksns.openActivity(ThinksnsAbscractActivity.this, ThinksnsImageView.class, data);
			}
		};
	}

	public boolean isInTab() {
		// A parent exists only when the screen is embedded in another, as in a tab host.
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
				// By default the left button just closes the screen.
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

	/** The screen's search field, if it has one. */
	public View getSearchView() {
		return null;
	}

	public void refreshData() {
	}

	/** A tap on the list's header; none unless the screen says. */
	public View.OnClickListener getHeaderClickListener() {
		return null;
	}

	/** A tap on the list's footer; none unless the screen says. */
	public View.OnClickListener getFooterClickListener() {
		return null;
	}

	/** The first tab of a screen with tabs. */
	public int getDefaultIndex() {
		return 0;
	}

	public void loadMoreData() {
	}

	public View getBottomView() {
		return null;
	}

	/** Shows a favorite state (1 = favorite) on the view; screens with a favorite icon say how. */
	public void setFavoriteView(View view, int state) {
	}
}
