/*
 * Confirms deleting one entry: message 2 makes the handler remove the entry at selectedIndex
 * later, and the prompt closes right away.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class HistoryPlayDeleteListener implements View.OnClickListener {
	final HistoryPlayActivity activity;
	
	HistoryPlayDeleteListener(HistoryPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(2);
		activity.deleteDialog.dismiss();
	}
}
