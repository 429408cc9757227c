package com.allebex.tuxiaobei.tv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;

/**
 * Shows the home wifi icon while wifi is enabled and hides it otherwise.
 */
class WifiStateReceiver extends BroadcastReceiver {
	final HomeActivity home;

	WifiStateReceiver(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
		home.wifiIcon.setVisibility(state == WifiManager.WIFI_STATE_ENABLED ? View.VISIBLE : View.INVISIBLE);
	}
}
