/*
 * Opens the player on the clicked history or favorites entry, passing the whole list and the
 * clicked position. The legacyOs flag selects the player class.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.tuxiaobei.tv.BaseApplication;

class HistoryPlayItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryPlayActivity activity;

	HistoryPlayItemClickListener(HistoryPlayActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity.context, (BaseApplication.getInstance().legacyOs ? NativePlayerActivity.class : PlayerActivity.class));
		intent.putExtra("playlist", activity.historyList);
		intent.putExtra("currPosition", pos);
		// Only the favorites tab (1) waits for a result, under request code 110, with a flag that
		// marks the source.
		if (activity.tab == 1) {
			intent.putExtra("favorites_activity", true);
			activity.startActivityForResult(intent, 110);
		} else {
			activity.startActivity(intent);
		}
	}
	

}
