/*
 * Empties the history or favorites grid: the in-memory list and adapter are cleared at once, then
 * message 3 clears the matching table on the handler.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class HistoryPlayClearListener implements View.OnClickListener {
	final HistoryPlayActivity activity;
	
	HistoryPlayClearListener(HistoryPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.historyList.clear();
		activity.gridAdapter.setItems(activity.historyList);
		activity.handler.sendEmptyMessage(3);
		activity.deleteDialog.dismiss();
	}
}
