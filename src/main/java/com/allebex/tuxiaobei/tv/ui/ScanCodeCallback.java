/*
 * Reads the QR link response for the login dialog and passes data to showQrCode when code is 0.
 * Each failure shows an error whose suffix names the cause.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ScanCodeCallback extends com.a.a.d.a.d {
	final WechatLoginDialog owner;
	
	ScanCodeCallback(WechatLoginDialog owner) {
		super();
		this.owner = owner;
	}
		
	@Override
	public void a(com.a.a.c.b error, String msg) {
		if (owner.dialog.isShowing()) {
			owner.showError("获取登录二维码链接失败！(Failure)");
		}
	}
	
	@Override
	public void a(com.a.a.d.h response) {
		// A response that arrives after the dialog has closed is dropped, so the closed dialog's
		// views are not touched.
		if (!owner.dialog.isShowing()) return;
		String result = (String) response.a;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject root = new JSONObject(result);
				if (root.getInt("code") == 0) {
					final String qrPath = root.optString("data");
					owner.showQrCode(qrPath);
				} else {
					owner.showError("获取登录二维码链接失败！(code)");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				owner.showError("获取登录二维码链接失败！(JSONException)");
			}
		} else {
			owner.showError("获取登录二维码链接失败！(TextUtils)");
		}
	}
}
