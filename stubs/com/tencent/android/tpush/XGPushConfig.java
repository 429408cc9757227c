// Stand-in for the push service's settings (com.tencent.android.tpush, plain stand-in): the device
// token is "0" until XGPushManager.registerPush, then a random token kept in the app's preferences.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

public class XGPushConfig {
    static String token = "0";

    public static String getToken(Context context) {
        return token;
    }

    /** The device token, made once and kept for the install. */
    static String deviceToken(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String stored = prefs.getString("token", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", stored).apply();
        }
        return stored;
    }
}
