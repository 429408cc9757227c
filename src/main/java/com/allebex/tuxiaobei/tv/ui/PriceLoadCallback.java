package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Price list of the user screens: {"code":0,"data":[{"id":..,"goods":..,"price":..,"pic":..}]}.
 * Puts each plan's picture into imageUrls under its id (the price tiles' tag), then sends the
 * screen's handler 0; 1 on a failed request, -2 on a code other than 0, -3 on an empty or broken
 * body.
 */
class PriceLoadCallback extends com.a.a.d.a.d {
    final Handler handler;
    final SparseArray imageUrls;

    PriceLoadCallback(NewUserActivity activity) {
        this(activity.handler, activity.imageUrls);
    }

    PriceLoadCallback(UserActivity activity) {
        this(activity.handler, activity.imageUrls);
    }

    private PriceLoadCallback(Handler handler, SparseArray imageUrls) {
        this.handler = handler;
        this.imageUrls = imageUrls;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void a(com.a.a.d.h response) {
        String result = (String) response.a;
        if (TextUtils.isEmpty(result)) {
            handler.sendEmptyMessage(-3);
            return;
        }
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.getInt("code") != 0) {
                handler.sendEmptyMessage(-2);
                return;
            }
            JSONArray data = obj.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                imageUrls.put(item.getInt("id"), item.getString("pic"));
            }
            handler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(-3);
        }
    }
}
