package com.melbeno.sociax.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebolw.sociax.android.R;
import com.melbeno.sociax.android.Thinksns;
import com.melbeno.sociax.android.ThinksnsAbscractActivity;
import com.melbeno.sociax.component.SociaxList;
import com.melbeno.sociax.gimgutil.ImageFetcher;
import com.melbeno.sociax.model.ContactList;
import com.melbeno.sociax.model.PageParam;

/**
 * Base of the list adapters. Each load runs its hook off the UI thread and applies the result on
 * it: loadInitData shows the first page, loadMore (the list's footer) adds the page after the last
 * row and refresh shows the rows newer than the first. A page holds 20 items; a shorter one means
 * there is no more data.
 */
public abstract class BaseDataAdapter extends BaseAdapter {
	/**
	 * A page shorter than this turns the footer to no-more-data. The post adapters in this package
	 * also use it to pace their page numbers.
	 */
	static final int PAGE_SIZE = 20;
	/**
	 * Roles of a load. fetch uses the role to pick the hook, and apply uses it to decide how the
	 * result lands.
	 */
	private static final int FIRST = 0;
	private static final int MORE = 1;
	private static final int REFRESH = 2;
	private static final int KEYWORD = 3;
	private static final int TYPE = 4;

	/**
	 * Static and shared by all adapters; each constructor overwrites it with its own activity's
	 * application.
	 */
	protected static Thinksns app;
	protected ThinksnsAbscractActivity activity;
	protected LayoutInflater inflater;
	protected ContactList dataList;
	/** Kept by the subclasses that load on their own; the base reads none of the three. */
	protected int totalCount;
	protected boolean loaded;
	protected boolean hasMore = true;
	protected boolean refreshing;
	protected boolean loadMoreEnabled = true;
	/** Loads started and not yet applied; loadMore waits for them, so no page is added twice. */
	private int loadsRunning;
	public boolean autoLoad = true;
	/** The list this adapter is bound to and its footer; set by SociaxList.bindAdapter. */
	public SociaxList listView;
	public View moreView;
	/** The footer's spinner, shown while an older page loads. */
	public ImageView animView;
	protected ImageFetcher imageLoader;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public BaseDataAdapter(ThinksnsAbscractActivity activity, ContactList data) {
		this.activity = activity;
		this.dataList = data;
		this.inflater = LayoutInflater.from(activity);
		app = (Thinksns) activity.getApplicationContext();
	}

	/** Sets up the avatar loader for adapters whose rows load faces by URL. */
	public void init() {
		imageLoader = new ImageFetcher(activity, 100);
		imageLoader.setLoadingImage(R.drawable.header);
	}

	public abstract ContactList loadFirstPage() throws Exception;

	/** The page after the last row; last is null when the list is empty. */
	public abstract ContactList loadNextPage(PageParam last) throws Exception;

	/** The rows newer than the first one; first is null when the list is empty. */
	public abstract ContactList loadRefreshPage(PageParam first) throws Exception;

	public ContactList loadByKeyword(String keyword) throws Exception {
		return null;
	}

	public ContactList loadByType(int type) throws Exception {
		return null;
	}

	public Object loadItem(int itemId) throws Exception {
		return null;
	}

	public void loadInitData() {
		load(FIRST, null);
	}

	/** The first page of the rows that match the keyword. */
	public void loadInitData(String keyword) {
		load(KEYWORD, keyword);
	}

	/** The first page of the rows of one type. */
	public void loadInitData(int type) {
		load(TYPE, Integer.valueOf(type));
	}

	public void refresh() {
		refreshing = true;
		load(REFRESH, getFirstItem());
	}

	public void loadMore() {
		// Any running load blocks loadMore, whatever its role. A footer tap during a first load or
		// refresh does nothing.
		if (loadsRunning > 0) {
			return;
		}
		if (loadMoreEnabled) {
			// On an empty list, last is null and is passed on to loadNextPage.
			load(MORE, getLastItem());
		} else {
			// With paging off, a footer tap only stops the spinner.
			stopAnimation();
		}
	}

	private void load(final int role, final Object arg) {
		// Counted here and released in apply, which runs on the main looper; both must stay on
		// that thread.
		loadsRunning++;
		new Thread() {
			@Override
			public void run() {
				ContactList result = null;
				Exception error = null;
				try {
					// Any exception from a hook is carried to the UI thread and shown as a toast;
					// the rows stay as they were.
					result = fetch(role, arg);
				} catch (Exception e) {
					error = e;
				}
				final ContactList loadedData = result;
				final Exception loadError = error;
				// Rows and adapter change only on the main looper, never on this worker thread.
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						apply(role, loadedData, loadError);
					}
				});
			}
		}.start();
	}

	private ContactList fetch(int role, Object arg) throws Exception {
		switch (role) {
		case MORE:
			return loadNextPage((PageParam) arg);
		case REFRESH:
			return loadRefreshPage((PageParam) arg);
		case KEYWORD:
			return loadByKeyword((String) arg);
		case TYPE:
			// Never null here: loadInitData(int) always boxes a value.
			return loadByType(((Integer) arg).intValue());
		default:
			// FIRST, and any other role, loads the first page.
			return loadFirstPage();
		}
	}

	private void apply(int role, ContactList result, Exception error) {
		// Every load reaches apply exactly once, error or not, so the counter always returns to
		// zero.
		loadsRunning--;
		stopAnimation();
		if (error != null) {
			String message = error.getMessage();
			// The exception's own message is shown if it has one; load_error only when it is null.
			Toast.makeText(activity, message != null ? message : activity.getString(R.string.load_error),
					Toast.LENGTH_SHORT).show();
		} else if (role == MORE) {
			appendData(result);
		} else if (role == REFRESH) {
			// An empty or null refresh keeps the rows. Only an empty list gets the refresh_error
			// toast.
			if (result != null && result.size() > 0) {
				onDataLoaded(result);
			} else if (dataList.size() == 0) {
				Toast.makeText(activity, R.string.refresh_error, Toast.LENGTH_SHORT).show();
			}
		} else {
			// FIRST, KEYWORD and TYPE replace the rows; a null result keeps them.
			onDataLoaded(result);
		}
		// Cleared after every role, not only after a refresh.
		refreshing = false;
	}

	private void stopAnimation() {
		if (animView != null) {
			animView.clearAnimation();
			animView.setVisibility(View.GONE);
		}
	}

	/** Replaces the rows with a loaded first page. */
	public void onDataLoaded(ContactList result) {
		// A null result keeps the rows but still marks no more data.
		if (result != null) {
			dataList.clear();
			dataList.addAll(result);
		}
		notifyDataSetChanged();
		// 19 rows show no-more-data; 20 or more show the more footer.
		setHasMore(result != null && result.size() >= PAGE_SIZE);
	}

	/** Adds a loaded older page after the rows. */
	public void appendData(ContactList result) {
		// An empty page adds nothing but still switches the footer to no-more-data.
		if (result != null && result.size() > 0) {
			dataList.addAll(result);
			notifyDataSetChanged();
		}
		setHasMore(result != null && result.size() >= PAGE_SIZE);
	}

	private void setHasMore(boolean more) {
		// Before bindAdapter sets listView, the footer is left alone.
		if (listView != null) {
			if (more) {
				listView.showMoreData();
			} else {
				listView.showNoMoreData();
			}
		}
	}

	/** The list this adapter is bound to. */
	public SociaxList getDataListView() {
		return listView;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift after removeItem.
		return position;
	}

	public PageParam getItemAt(int position) {
		// Every row must be a PageParam; a row of another type throws ClassCastException here.
		return (PageParam) dataList.get(position);
	}

	public PageParam getFirstItem() {
		return dataList.size() == 0 ? null : getItemAt(0);
	}

	public PageParam getLastItem() {
		return dataList.size() == 0 ? null : getItemAt(dataList.size() - 1);
	}

	public void removeItem(int position) {
		dataList.remove(position);
		notifyDataSetChanged();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public Context getContext() {
		return activity;
	}

	public static int getLoginUserId() {
		return Thinksns.getCurrentUser().getUid();
	}
}
