package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;

import com.tencent.android.tpush.XGPushConfig;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly, so queued messages don't keep it alive. Messages: 0 loads code
 * images, 1 reports a load failure, 2 sends the login broadcast, 3 asks for the app QR pictures with the push token, 4
 * reports a login failure.
 */
class LogicHandler extends Handler {
    private WeakReference activityRef;

    public LogicHandler(LogicActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogicActivity activity = (LogicActivity) activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                CommonUtils.dismissLoading(activity.loadingBar);
                activity.loadCodeImages();
                break;
            case 1:
                CommonUtils.dismissLoading(activity.loadingBar); // 停止提示
                CommonUtils.showToast(activity.context,
                        R.string.str_load_data_fail);
                break;
            case 2:
                CommonUtils.dismissLoading(activity.loadingBar); // 停止提示
                activity.sendLoginBroadcast();
                break;
            case 3:
                activity.requestAppQr(XGPushConfig
                        .getToken(activity.context));
                break;
            case 4:
                CommonUtils.dismissLoading(activity.loadingBar); // 停止提示
                CommonUtils.showToast(activity.context,
                        R.string.str_login_fail);
                break;
        }
    }
}
