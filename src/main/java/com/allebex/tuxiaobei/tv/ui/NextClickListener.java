/*
 * Skips ahead: automatic play is turned off, the current video stops, getNextIndex picks the index
 * from the current index, list size and play mode, and playAt starts it.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    NextClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.autoPlay = false;
        activity.videoView.stopPlayback();

        int nextIndex = PlayerActivity.getNextIndex(activity.currentIndex, activity.playlist.size(), activity.playMode);
        PlayerActivity.playAt(activity, nextIndex);
    }
}
