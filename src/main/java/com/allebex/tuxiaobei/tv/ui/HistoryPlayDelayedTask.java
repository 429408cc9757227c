/*
 * Sends message 1, on which the handler builds the grid adapter if none exists yet.
 */
package com.allebex.tuxiaobei.tv.ui;

class HistoryPlayDelayedTask implements Runnable {
	final HistoryPlayActivity activity;

	HistoryPlayDelayedTask(HistoryPlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(1);
	}
}
