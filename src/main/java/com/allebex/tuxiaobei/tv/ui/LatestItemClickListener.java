/*
 * Starts playback from the latest-videos grid, passing the grid's whole video list as "playlist"
 * and the clicked index as "currPosition".
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.tuxiaobei.tv.BaseApplication;

class LatestItemClickListener implements AdapterView.OnItemClickListener {
	final LatestActivity activity;

	LatestItemClickListener(LatestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Devices flagged legacyOs get NativePlayerActivity; all others get PlayerActivity.
		Intent intent = new Intent(this.activity.context,
				BaseApplication.getInstance().legacyOs ? NativePlayerActivity.class
						: PlayerActivity.class);
		intent.putExtra("playlist", activity.gridView.getVideoList());
		intent.putExtra("currPosition", position);
		activity.startActivity(intent);
	}

}
