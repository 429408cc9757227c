package com.allebex.tuxiaobei.tv.ui;

class DelayedMessageRunnable implements Runnable {

    final PlayerActivity activity;

    DelayedMessageRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only forwards message 4 to the player's UI handler.
        activity.uiHandler.sendEmptyMessage(4);
    }
}
