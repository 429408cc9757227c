/*
 * Opens the player on a clicked video, passing the grid's current video list and the clicked
 * position. legacyOs selects NativePlayerActivity over PlayerActivity.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.tuxiaobei.tv.BaseApplication;

class WholeVideoItemClickListener implements AdapterView.OnItemClickListener {
	final WholeVideoActivity activity;

	WholeVideoItemClickListener(WholeVideoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(activity.context, (BaseApplication.getInstance().legacyOs ? NativePlayerActivity.class : PlayerActivity.class));
		intent.putExtra("playlist", activity.gridView.getVideoList());
		intent.putExtra("currPosition", pos);
		activity.startActivity(intent);
	}
	

}
