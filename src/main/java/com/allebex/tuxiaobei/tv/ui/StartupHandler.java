/*
 * Controls how the splash screen ends. Messages record whether loading finished (loadState 1) or
 * failed (2), 303 marks a timeout when loading has not finished, and 101 opens HomeActivity and
 * finishes the splash. Once timedOut is set, a late success or failure no longer moves on by
 * itself.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.allebex.tuxiaobei.tv.R;

import java.lang.ref.WeakReference;

class StartupHandler extends Handler {
	private final WeakReference activityRef;
	
	public StartupHandler(StartupActivity activity) {
		activityRef = new WeakReference<StartupActivity>(activity);
    }
 
	@Override
	public void handleMessage(Message msg) {
		StartupActivity activity = (StartupActivity) activityRef.get();
		if (activity != null) {
			switch (msg.what) {
			case 0:
				//数据加载完毕，跳转首页
				activity.loadState = 1;
				if (!activity.timedOut) {
					activity.skipToMain();
				}
				break;
			case 1:
				//数据加载失败
				Log.e("fuck", "LOAD_LIST_DATA_FAILURE");
				if (!activity.timedOut) {
					activity.loadState = 2;
					activity.splashImage.setImageResource(R.drawable.icon_startup);
					// A failure still opens the home screen, one second later.
					activity.delayHandler.sendEmptyMessageDelayed(101, 1000);
				}
				break;
			case 100001:
				activity.requestPermissions();
				break;
			case 303:
				// When loadState is 1, case 0 has already run skipToMain, so the timeout does
				// nothing.
				if (activity.loadState != 1) {
					activity.timedOut = true;
					activity.splashImage.setImageResource(R.drawable.icon_startup);
					activity.delayHandler.sendEmptyMessageDelayed(101, 1000);
				}
				break;
			case 101:
				activity.startActivity(new Intent(activity, HomeActivity.class));
				activity.finish();
				break;
			}
		}
    }
}
