/*
 * Implements XGIOperateCallback with empty onFail and onSuccess, so either outcome is ignored.
 */
package com.allebex.tuxiaobei.tv.ui;

import com.tencent.android.tpush.XGIOperateCallback;

class XgOperateCallback implements XGIOperateCallback {
	final LogicActivity activity;

	XgOperateCallback(LogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
	}

	@Override
	public void onSuccess(Object data, int flag) {
	}
}
