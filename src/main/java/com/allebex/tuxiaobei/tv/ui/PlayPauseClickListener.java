/*
 * Toggles playback based on the video view's own isPlaying state. It either pauses and shows the
 * play icon, or resumes and shows the pause icon.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    PlayPauseClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.showPlayIcon();
        } else {
            activity.videoView.resume();
            activity.showPauseIcon();
        }
    }
}
