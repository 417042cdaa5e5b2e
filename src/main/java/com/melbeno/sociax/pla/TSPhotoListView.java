package com.melbeno.sociax.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * A photo wall in two columns. Scrolled to its end while it has more, it asks its listener for
 * more once, until setHasMore says again whether there is more.
 */
public class TSPhotoListView extends GridView implements AbsListView.OnScrollListener {
	private LoadMoreListener loadMoreListener;
	private boolean hasMore;

	public TSPhotoListView(Context context) {
		this(context, null);
	}

	public TSPhotoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Two columns are set here, over any column count given in the layout.
		setNumColumns(2);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setPhotoAdapter(BaseAdapter adapter) {
		setAdapter(adapter);
	}

	public void setHasMore(boolean more) {
		hasMore = more;
	}

	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// totalCount above 0 keeps an empty grid from asking for more.
		if (hasMore && totalCount > 0 && firstVisible + visibleCount >= totalCount && loadMoreListener != null) {
			// Cleared before the call so later scroll events don't ask again; the listener must
			// call setHasMore when its page arrives.
			hasMore = false;
			loadMoreListener.onLoadMore();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
