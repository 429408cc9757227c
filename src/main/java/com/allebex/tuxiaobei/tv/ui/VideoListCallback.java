/*
 * Fills WholeVideoActivity.titles from the category response, keyed by id, then signals the
 * handler. It sends 0 when there is data, -3 when code is 0 but the array is empty, and 1 for an
 * error, an empty body or a non-zero code.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoListCallback extends com.a.a.d.a.d {
	final WholeVideoActivity activity;
		
	VideoListCallback(WholeVideoActivity activity) {
		super();
		this.activity = activity;
	}
		
	@Override
	public void a(com.a.a.c.b error, String msg) {
		activity.handler.sendEmptyMessage(1);
	}
	
	@Override
	public void a(com.a.a.d.h resp) {
		final String body = (String)resp.a;
		if (!TextUtils.isEmpty(body)) {
			try {
				JSONObject jsonObject = new JSONObject(body);
				if (jsonObject.getInt("code") == 0) {
					final JSONArray jsonArray = jsonObject.getJSONArray("data");
					if (jsonArray.length() > 0) {
						JSONObject jsonItem;
						for (int i = 0; i < jsonArray.length(); i++) {
							jsonItem = jsonArray.getJSONObject(i);
							// A missing id or title throws and ends as message 1, but the entries
							// put before it stay in titles.
							activity.titles.put(jsonItem.getInt("id"), jsonItem.getString("title"));
						}
						activity.handler.sendEmptyMessage(0);
					} else {
						activity.handler.sendEmptyMessage(-3);
					}
				} else {
					activity.handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				activity.handler.sendEmptyMessage(1);
			}
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
