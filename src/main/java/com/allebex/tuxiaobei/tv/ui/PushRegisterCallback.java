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
	public void onFail(Object arg0, int arg1, String arg2) {
		Log.e("fuck", "registerPush onFail=" + arg2);
		if (activity != null) {
			activity.pushRetryCount++;
		}
	}
	
	@Override
	public void onSuccess(Object arg0, int arg1) {
		Log.e("fuck", "registerPush onSuccess=");
		if (owner != null) {
			owner.pushRegistered = true;
		}
	}
}
