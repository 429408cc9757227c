/*
 * Turns the app-QR reply into LogicActivity's two picture URLs and reports back through
 * loginHandler. Message 0 is sent only after both URLs are stored. A transport error, an empty
 * body, a non-zero code or unparseable JSON each end in message 1.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AppQrCallback extends com.a.a.d.a.d {

	final LogicActivity activity;

	AppQrCallback(LogicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(com.a.a.c.b error, String msg) {
		this.activity.loginHandler.sendEmptyMessage(1);
	}

	@Override
	public void a(com.a.a.d.h resp) {
		String result = (String) resp.a;
		if ((result != null) && (!TextUtils.isEmpty(result))) {
			try {
				JSONObject object = new JSONObject(result);
				// getInt and both getString calls throw JSONException on a missing or mistyped
				// key, and the catch then ends in message 1; a missing otherUrl still leaves
				// appUrl stored.
				if (object.getInt("code") == 0) {
					JSONObject data = object.getJSONObject("data");

					this.activity.tuxiaobeiCodeUrl = data
							.getString("appUrl");
					this.activity.otherCodeUrl = data
							.getString("otherUrl");

					this.activity.loginHandler.sendEmptyMessage(0);
					return;
				} else {
					this.activity.loginHandler.sendEmptyMessage(1);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		this.activity.loginHandler.sendEmptyMessage(1);
	}
}
