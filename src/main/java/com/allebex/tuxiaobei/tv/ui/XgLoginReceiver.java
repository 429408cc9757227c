/*
 * Turns a MSG_LOGIN_XG broadcast into the MSG_LOGIN_INNER action that UserStateReceiver checks
 * for, then closes the login activity.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class XgLoginReceiver extends BroadcastReceiver {
	final LogicActivity activity;

	XgLoginReceiver(LogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_LOGIN_XG")) {
			// Reuses the received intent, so all its extras travel with the new broadcast.
			intent.setAction("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER");
			activity.context.sendBroadcast(intent);
			activity.finish();
		}
	}
}
