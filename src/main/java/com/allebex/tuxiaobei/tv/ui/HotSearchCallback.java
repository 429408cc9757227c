/*
 * The reply must be JSON with an int code and, for code 0, a data array of objects that each carry
 * a title string. Results reach SearchActivity only as keywords entries and messages on its
 * handler.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads hot-search titles into keywords and reports to handler: 0 when loaded, -3 for an
 * empty list, 1 for any failure.
 */
class HotSearchCallback extends com.a.a.d.a.d {

    final SearchActivity activity;

    HotSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.c.b request, String errorText) {
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void a(com.a.a.d.h response) {
        String body = (String) response.a;
        // A null or empty body counts as a failure.
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject jsonObject = new JSONObject(body);
                int code = jsonObject.getInt("code");

                if (code == 0) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        // Trimmed titles are appended to the existing keywords without clearing or
                        // de-duplicating, so a second load adds to the first.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String title = data.getString("title");
                            activity.keywords.add(title.trim());
                        }
                        activity.handler.sendEmptyMessage(0);
                    } else {
                        activity.handler.sendEmptyMessage(-3);
                    }
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                // A parse error partway through the array, such as a missing title, lands here
                // after earlier titles were already added, so keywords can hold a partial list
                // while message 1 is sent.
                activity.handler.sendEmptyMessage(1);
            }
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
