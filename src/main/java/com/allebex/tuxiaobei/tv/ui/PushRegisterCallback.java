/*
 * Receives the push registration result for the login dialog or for UserActivity, depending on
 * which constructor was used. Exactly one of the two fields is non-null.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
	final WechatLoginDialog owner;
	final UserActivity activity;
	
	PushRegisterCallback(WechatLoginDialog owner) {
		this.owner = owner;
		this.activity = null;
	}

	PushRegisterCallback(UserActivity activity) {
		this.owner = null;
		this.activity = activity;
	}
		
	@Override
	public void onFail(Object data, int errCode, String msg) {
		Log.e("fuck", "registerPush onFail=" + msg);
		// Only an instance built with the activity counts failures, and only one built with the
		// dialog records success.
		if (activity != null) {
			activity.pushRetryCount++;
		}
	}
	
	@Override
	public void onSuccess(Object data, int flag) {
		Log.e("fuck", "registerPush onSuccess=");
		if (owner != null) {
			owner.pushRegistered = true;
		}
	}
}
