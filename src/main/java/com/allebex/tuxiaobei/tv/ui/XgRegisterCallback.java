/*
 * Logs the outcome of a push registration. Success logs the returned token. Failure increments the
 * activity's pushRetryCount and logs the error code, the message and the new count.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class XgRegisterCallback implements XGIOperateCallback {
    final NewUserActivity activity;

    XgRegisterCallback(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Log.i("UserAyfuck", "XG register success|token:" + data.toString());
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        activity.pushRetryCount++;
        Log.i("UserAyfuck", "XG register fail|errorCode:" + errCode + "|errorMsg:" + msg + "|retry:" + activity.pushRetryCount);
    }
}
