/*
 * Turns the login-check response into a LoginVerifyListener call. The result is true with an
 * AccountInfo built from data's nickname and avatar only when the body parses, code is 0 and data
 * is an object; every other path gives false and null.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;
import android.util.Log;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

class LoginVerifyCallback extends com.a.a.d.a.d {
	final WechatLoginDialog owner;
	final LoginVerifyListener callback;
	
	LoginVerifyCallback(WechatLoginDialog owner, LoginVerifyListener callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void a(com.a.a.c.b error, String msg) {
		callback.onVerified(false, null);
	}
	
	@Override
	public void a(com.a.a.d.h response) {
		String result = (String) response.a;
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject root = new JSONObject(result);
				// For example {"code":0,"data":{"nickname":"N"}} gives nickname N and an empty
				// avatar, because optString returns an empty string for a missing key. A missing
				// code throws and ends in false.
				if (root.getInt("code") == 0) {
					JSONObject userInfo = root.optJSONObject("data");
					if (userInfo != null) {
						final String nickName = userInfo.optString("nickname");
						final String headIcon = userInfo.optString("avatar");
						AccountInfo info = new AccountInfo();
						info.setAvatarUrl(headIcon);
						info.setNickname(nickName);
						Log.e("fuck", "loginVerify登录成功");
						callback.onVerified(true, info);
					} else {
						callback.onVerified(false, null);
					}
				} else {
					callback.onVerified(false, null);
				}
			} catch (JSONException e) {
				callback.onVerified(false, null);
			}
		} else {
			callback.onVerified(false, null);
		}
	}
}
