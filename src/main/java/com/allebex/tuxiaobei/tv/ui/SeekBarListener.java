/*
 * Seeks the video as the user drags the seek bar. Changes made by code are ignored, and touch
 * start and stop do nothing.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerActivity activity;

    SeekBarListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Each user step removes the pending message 1 and posts it again 500 ms later, so
            // message 1 runs only after half a second without movement.
            activity.uiHandler.removeMessages(1);

            activity.videoView.seekTo(progress);

            activity.uiHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
