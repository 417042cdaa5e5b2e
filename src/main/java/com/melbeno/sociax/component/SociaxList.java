package com.melbeno.sociax.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.adapter.BaseDataAdapter;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.interfaces.ListDataSource;
import com.melbeno.sociax.unit.ActivityTransition;

/**
 * List of a screen's data. bindAdapter ties an adapter to the list and its host activity and adds
 * the footer (footer_content) whose tap loads the next page. Row taps go to onListItemClick.
 */
public class SociaxList extends ListView implements ListDataSource, AdapterView.OnItemClickListener,
		View.OnClickListener {
	/** Static: the activity that bound a list last, which the list's row taps open screens from. */
	private static ThinksnsAbscractActivity hostActivity;
	/**
	 * Null until the first bindAdapter; showMoreData and showNoMoreData need that call to have run
	 * first.
	 */
	private View footer;
	private TextView footerText;
	/**
	 * The footer text as the layout gives it, so showMoreData can put it back after showNoMoreData
	 * replaced it.
	 */
	private CharSequence moreText;

	public SociaxList(Context context) {
		super(context);
		setOnItemClickListener(this);
	}

	public SociaxList(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(this);
	}

	/** The time is when the data was last updated; the footer is added once per list. */
	public void bindAdapter(BaseDataAdapter adapter, long lastUpdate, ThinksnsAbscractActivity host) {
		// Replaced on every bind, even when this list's footer already exists.
		hostActivity = host;
		if (footer == null) {
			footer = inflate(host, R.layout.loading_bottom, null);
			footerText = (TextView) footer.findViewById(R.id.footer_text);
			moreText = footerText.getText();
			footer.setOnClickListener(this);
			// Added as not selectable, so the item-click listener skips it and a footer tap
			// arrives only through onClick.
			addFooterView(footer, null, false);
		}
		// A rebind makes the footer clickable again, whatever the previous adapter had reached.
		showMoreData();
		adapter.listView = this;
		adapter.moreView = footer;
		// Set after the footer is added, so the list wraps the adapter in a HeaderViewListAdapter.
		setAdapter(adapter);
		onInitData();
	}

	/** Runs once an adapter is bound. */
	protected void onInitData() {
	}

	/** A footer tap loads the next page; rows open nothing unless a subclass says so. */
	protected void onListItemClick(View view, int position, long id) {
		if (view.getId() == R.id.footer_content) {
			ImageView animView = (ImageView) view.findViewById(R.id.anim_view);
			animView.setVisibility(View.VISIBLE);
			ActivityTransition.startAnimation(getContext(), animView, R.drawable.spinner_black_16);
			// A footer is always added before setAdapter, so the adapter here is the wrapper
			// around the bound BaseDataAdapter.
			BaseDataAdapter adapter = (BaseDataAdapter) ((HeaderViewListAdapter) getAdapter())
					.getWrappedAdapter();
			adapter.animView = animView;
			adapter.loadMore();
		}
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onListItemClick(view, position, id);
	}

	/** The footer's own tap, while it is clickable (there may be more data). */
	public final void onClick(View view) {
		// The footer is the last item, so its position is count - 1; it has no row id, hence -1.
		onListItemClick(view, getCount() - 1, -1);
	}

	public static ThinksnsAbscractActivity getHostActivity() {
		return hostActivity;
	}

	/** The first row shown, which a screen restores with setSelectionFromTop. */
	public int getListPosition() {
		return getFirstVisiblePosition();
	}

	/** The footer says there is no more data and no longer loads. */
	public void showNoMoreData() {
		footerText.setText(R.string.no_more_data);
		footer.setClickable(false);
	}

	public void showMoreData() {
		footerText.setText(moreText);
		footer.setClickable(true);
	}
}
