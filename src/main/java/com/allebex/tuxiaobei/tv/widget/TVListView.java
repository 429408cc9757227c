/*
 * List view for TV remotes that shows its selector only while focused and pages in more videos for
 * a subject as the user reaches the end. Paging stays off until setSubjectId replaces the -101
 * default. After that, tryLoadMore, or a DPAD_DOWN on the last row when keepSelection is set,
 * records the row offset and item count, increments page, builds the request URL and hands it to
 * the shared HTTP client with a VideoListCallback. The loading flag set in fetchItems blocks
 * further requests until it returns to 0.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.Styleable;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.widget.adapter.PlayerListAdapter;

import java.util.List;

public class TVListView extends ListView {

	private boolean keepSelection = false;
	private int selectorRes;
	private Context context;
	TVListHandler scrollHelper;
	PlayerListAdapter adapter = null;
	/**
	 * Top offset in pixels of the row being left, recorded before each page load; 200 until the
	 * first one.
	 */
	int scrollTop = 200;
	boolean hasMore = true;

	/**
	 * Number of the last page requested. loadPage increments it first, so starting from 1 the
	 * first request asks for page 2.
	 */
	int page = 1;
	int pageSize = 10;
	List items;
	/**
	 * 1 while a request is in flight. Loads start only while it is 0, so it must be reset before
	 * another page can be requested.
	 */
	int loading = 0;
	int lastCount;

	public TVListView(Context context) {
		super(context);
		init(context, null);
	}

	public TVListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TVListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void loadSubject(int subjectId) {
		loadPage(subjectId, 0);
	}

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		scrollHelper = new TVListHandler(this);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.TVListView);
		selectorRes = a.getResourceId(0, 0);
		keepSelection = a.getBoolean(1, false);
		a.recycle();
	}

	private void fetchItems(String url, int messageCode) {
		if (!CommonUtils.isNetworkAvailable(this.context)) {
			CommonUtils.showToast(this.context, R.string.str_network_error);
			// Undoes loadPage's increment so the next attempt asks for the same page again;
			// loading stays 0.
			this.page--;
			return;
		}

		if (this.adapter == null) {
			this.adapter = (PlayerListAdapter) getAdapter();
		}

		// Snapshot of the adapter's current items, taken before the request starts.
		this.items = this.adapter.getItems();
		this.loading = 1;
		HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new VideoListCallback(this, messageCode));
	}
	private void loadPage(int subjectId, int messageCode) {
		// Incremented before the URL is built: with page 3 and pageSize 10 the request carries
		// pageSize=10&page=4.
		this.page++;
		String url = "http://api.app.example/tv/subjects/view?pageSize="
				+ this.pageSize + "&page=" + this.page + "&subject_id=" + subjectId;
		fetchItems(url, messageCode);
	}

	public boolean tryLoadMore(int visibleItemCount, int currentItemCount) {
		boolean bool = true;
		// Fires only when the position is the adapter's last item, no load is running, more pages
		// remain and a subject is set; with 20 items, currentItemCount 19 qualifies.
		if ((currentItemCount + 1 == ((PlayerListAdapter)getAdapter()).getCount()) && (this.loading == 0) && (this.hasMore) && (this.subjectId != -101)) {
			if (this.adapter == null) {
				this.adapter = ((PlayerListAdapter)getAdapter());
			}
			this.lastCount = this.adapter.getCount();
			if ((visibleItemCount == 0) && (currentItemCount + 1 == this.adapter.getCount())) 
			{
				// getChildAt counts from the first visible row, hence the subtraction of
				// getFirstVisiblePosition.
				View view = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
				if (view != null) 
				{
					scrollTop = view.getTop();
				}
			} else {
				View view2 = getChildAt(visibleItemCount - getFirstVisiblePosition());
				if (view2 != null) 
				{
					scrollTop = view2.getTop();
				}
			}
			// This path passes message code 11 to the callback; the key path through loadSubject
			// passes 0.
			loadPage(this.subjectId, 11);
		} else {
			bool = false;
		}
		return bool;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		// Read before super, since the focus change can move the selection; it is restored below
		// unless keepSelection is set.
		int position = getSelectedItemPosition();
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus) {
			setSelector(selectorRes);
			if (!keepSelection) {
				setSelection(position);
			}
		} else {
			// A transparent selector hides the highlight while the list has no focus.
			setSelector(R.color.transparent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN: // load the next page when the last item is selected
			Log.e("fuck", getSelectedItemPosition() + "");
			// With no subject set, or with keepSelection off, plain ListView navigation applies.
			if(this.subjectId == -101) return super.onKeyDown(keyCode, event);
			if(!keepSelection) return super.onKeyDown(keyCode, event);

			if (this.adapter == null) {
				this.adapter = ((PlayerListAdapter) getAdapter());
			}
			// On the last row with a load possible, the key is consumed and the next page is
			// fetched instead of moving the selection.
			if ((1 + getSelectedItemPosition() == this.adapter.getCount()) && (this.loading == 0) && (this.hasMore)) {
				this.lastCount = this.adapter.getCount();
				View view3 = getChildAt(getSelectedItemPosition() - getFirstVisiblePosition());
				if (view3 != null) {
					this.scrollTop = view3.getTop();
				}
				loadSubject(subjectId);
			} else {
				bool = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			bool = super.onKeyDown(keyCode, event);
			break;
		}
		return bool;
	}
	
	private int subjectId = -101;
	
	public void setSubjectId(int subjectId){
		this.subjectId = subjectId;
	}
}
