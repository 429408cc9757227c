/*
 * Handles messages for HomeActivity through a weak reference, so queued messages never keep a
 * closed activity alive and are dropped once it is collected.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class HomeHandler extends Handler {
	private final WeakReference activityRef;

	public HomeHandler(HomeActivity activity) {
		this.activityRef = new WeakReference(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		HomeActivity activity = (HomeActivity) this.activityRef.get();
		if (activity != null)
			switch (msg.what) {
			case 0:
				int w = activity.topTextTip.getWidth();
				if (w != 0) {
					// Each what-0 message narrows the tip by 2 pixels, e.g. 300 to 298; a width of
					// 0 is left as is.
					activity.topTextTip.setWidth(w - 2);
				}
				break;
			case 1010:
				activity.loginDialog.verifyLogin(new HomeLoginCallback(this, activity));
			}
	}
}
