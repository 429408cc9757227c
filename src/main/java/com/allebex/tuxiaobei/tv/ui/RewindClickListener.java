/*
 * Seeks back 20 units of the progress bar, clamped at 0. For example, progress 15 gives -5, which
 * becomes 0.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class RewindClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    RewindClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int rewindPosition = activity.progressBar.getProgress() - 20;
        rewindPosition = rewindPosition < 0 ? 0 : rewindPosition;
        activity.videoView.seekTo(rewindPosition);
    }
}
