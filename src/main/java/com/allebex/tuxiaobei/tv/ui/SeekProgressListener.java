/*
 * Seeks the player when the user moves the seek bar; changes made from code are ignored. For a
 * user change, the queued progress refresh (message 1) is removed, the seek is skipped while
 * buffering, and one refresh is queued 500 ms later, so only one message 1 stays pending.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.widget.SeekBar;

class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final NativePlayerActivity activity;

    SeekProgressListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            activity.handler.removeMessages(1);
            if (!activity.buffering) {
                activity.videoView.seekTo(progress);
            }
            activity.handler.sendEmptyMessageDelayed(
                    1, 500);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
