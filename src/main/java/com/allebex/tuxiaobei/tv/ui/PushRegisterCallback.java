package com.allebex.tuxiaobei.tv.ui;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushRegisterCallback implements XGIOperateCallback {
	final WechatLoginDialog owner;
	
	PushRegisterCallback(WechatLoginDialog owner) {
		this.owner = owner;
	}
		
	@Override
	public void onFail(Object arg0, int arg1, String arg2) {
		Log.e("fuck", "registerPush onFail=" + arg2);
	}
	
	@Override
	public void onSuccess(Object arg0, int arg1) {
		Log.e("fuck", "registerPush onSuccess=");
		owner.pushRegistered = true;
	}
}
