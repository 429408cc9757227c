/*
 * Plays the tapped playlist row: automatic play is turned off, the current video stops, and playAt
 * starts the item at the clicked position.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.AdapterView;

class PlaylistItemClickListener implements AdapterView.OnItemClickListener {

    final PlayerActivity activity;

    PlaylistItemClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        activity.autoPlay = false;
        activity.videoView.stopPlayback();
        PlayerActivity.playAt(activity, position);
    }
}
