/*
 * Runs the history screen's deferred grid and database work on the handler's thread: 1 builds the
 * grid adapter once, 2 deletes the selected entry, 3 empties the table. The table is history_play
 * when tab is 0 and favorites_info otherwise.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.widget.adapter.GridVideoAdapter;

import java.lang.ref.WeakReference;

class HistoryPlayHandler extends Handler {
	private WeakReference activityRef;
    
	public HistoryPlayHandler(HistoryPlayActivity activity) {
		activityRef = new WeakReference<HistoryPlayActivity>(activity);
    }
    
	@Override  
	public void handleMessage(Message msg) {
		// 接受消息并且去更新UI线程上的控件内容  
		super.handleMessage(msg);
		// The activity is held weakly, so messages that arrive after it is gone are dropped.
		HistoryPlayActivity activity = (HistoryPlayActivity)activityRef.get();
		if (activity == null) {
			return;
		}

		switch (msg.what) {
		case 1:
			if (activity.gridAdapter == null) {
				// Width and column count are read now, so the container must already be laid out,
				// or its width is 0.
				activity.gridAdapter = new GridVideoAdapter(activity.context, activity.historyList, activity.gridContainer.getWidth(), activity.gridContainer.getGridViewNumColumns());
				activity.gridView.setAdapter(activity.gridAdapter);			
			}
			break;
		case 2:
			// The video id is read before the list entry is removed, and selectedIndex must be a
			// valid index into historyList.
			DatabaseManager.getInstance(activity.context).deleteByVid(activity.tab == 0 ? "history_play" : "favorites_info", ((GoodsDetail) activity.historyList.get(activity.selectedIndex)).getVideoId());
			activity.historyList.remove(activity.selectedIndex);
			activity.gridAdapter.setItems(activity.historyList);
			break;
		case 3:
			DatabaseManager.getInstance(activity.context).clearTable(activity.tab == 0 ? "history_play" : "favorites_info");
			break;
		}
	}
}
