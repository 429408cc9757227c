package com.allebex.tuxiaobei.tv.ui;

class EpisodeListSetupTask implements Runnable {

    final PlayerActivity activity;

    EpisodeListSetupTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Message 4 builds the episode list; posted to the list, it runs once the list is laid out.
        activity.uiHandler.sendEmptyMessage(4);
    }
}
