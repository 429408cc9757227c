/*
 * Posts message 4 to the player's handler when run, which builds the episode list and plays the
 * current position.
 */
package com.allebex.tuxiaobei.tv.ui;

class NativeEpisodeListSetupTask implements Runnable {
    final NativePlayerActivity activity;

    NativeEpisodeListSetupTask(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(4);
    }
}
