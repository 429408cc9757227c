/*
 * Parses the brand-image reply for BrandActivity and reports the outcome through the activity's
 * handler, which then acts on the main loop. The activity's imageUrl is written before message 0
 * is posted, so the handler can read it when that message arrives.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends message 0 to handler after storing brand_url when code is 0. A network error, empty
 * body, non-zero code or JSON error sends message 1.
 */
class BrandCallback extends com.a.a.d.a.d {
    final BrandActivity activity;

    BrandCallback(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void a(com.a.a.d.h response) {
        String content = (String) response.a;
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject root = new JSONObject(content);
                int resultCode = root.getInt("code");
                if (resultCode == 0) {
                    // getJSONObject and getString throw JSONException when data or brand_url is
                    // missing, which reaches the catch below and sends message 1.
                    JSONObject data = root.getJSONObject("data");
                    activity.imageUrl = data.getString("brand_url");
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(1);
            }
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
