/*
 * Reads the startup config reply and signals StartupActivity's delayHandler. Message 0 comes after
 * storing data.start_url in pendingUrl and data.top_text in BaseApplication.extraLabel. Message 1
 * is sent for a failed request, an empty body, a non-zero code or bad JSON.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import com.allebex.tuxiaobei.tv.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

class StartupConfigCallback extends com.a.a.d.a.d {

    final StartupActivity activity;

    StartupConfigCallback(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.c.b request, String errorText) {
        activity.delayHandler.sendEmptyMessage(1);
    }

    @Override
    public void a(com.a.a.d.h response) {
        String body = (String) response.a;
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int code = jsonObject.getInt("code");

                if (code == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // If top_text is missing, getString throws after pendingUrl is already set, so
                    // pendingUrl can be filled while message 1 is sent.
                    activity.pendingUrl = data.getString("start_url");
                    BaseApplication.extraLabel = data.getString("top_text");
                    activity.delayHandler.sendEmptyMessage(0);
                } else {
                    activity.delayHandler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.delayHandler.sendEmptyMessage(1);
            }
        } else {
            activity.delayHandler.sendEmptyMessage(1);
        }
    }
}
