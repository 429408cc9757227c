/*
 * Steps back: automatic play is turned off, the current video stops, getPrevIndex picks the index
 * from the current index, list size and play mode, and playAt starts it.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    PreviousClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.autoPlay = false;
        activity.videoView.stopPlayback();

        int prevIndex = PlayerActivity.getPrevIndex(activity.currentIndex, activity.playlist.size(), activity.playMode);
        PlayerActivity.playAt(activity, prevIndex);
    }
}
