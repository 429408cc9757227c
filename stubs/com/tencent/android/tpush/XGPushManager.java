// Stand-in for the push service's registration (com.tencent.android.tpush, plain stand-in): no
// server; registering gives the device its token at once and reports success on the main looper.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        final String token = XGPushConfig.deviceToken(context);
        XGPushConfig.token = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token, 0));
        }
    }

    public static void unregisterPush(Context context) {
        XGPushConfig.token = "0";
    }
}
