/*
 * Handler tied to UserActivity through a weak reference, so queued or delayed messages do not keep
 * a closed screen alive, and every message is dropped once the activity is gone. It also serves as
 * the LoginVerifyListener: message 1010 asks loginDialog to verify, and onVerified either
 * schedules 1010 again or passes the account to the dialog.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import java.lang.ref.WeakReference;

/**
 * UserActivity's handler: the price messages of PriceLoadCallback (0 loaded, 1/-2/-3 failed; sets
 * priceLoadState 1 or 2, which ChildClickListener waits for) and the 1010 login poll, which goes on
 * every two seconds until the login is confirmed.
 */
class UserHandler extends Handler implements LoginVerifyListener {
    private WeakReference activityRef;
    /**
     * Must be assigned before the first 1010 message, because handleMessage and onVerified call it
     * without a null check.
     */
    WechatLoginDialog loginDialog;

    UserHandler(UserActivity activity) {
        activityRef = new WeakReference<UserActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserActivity activity = (UserActivity) activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                CommonUtils.hideProgress(activity.loadingBar);
                activity.priceLoadState = 1;
                // priceLoadState is set to 1 before loadImages runs, so anything loadImages
                // triggers already sees the prices as loaded.
                activity.loadImages();
                break;
            case 1:
            case -2:
            case -3:
                CommonUtils.hideProgress(activity.loadingBar);
                activity.priceLoadState = 2;
                CommonUtils.showToast(activity.context, R.string.str_load_data_fail);
                break;
            case 1010:
                loginDialog.verifyLogin(this);
                break;
        }
    }

    @Override
    public void onVerified(boolean loggedIn, AccountInfo info) {
        if (!loggedIn) {
            sendEmptyMessageDelayed(1010, 2000L);
        } else {
            loginDialog.onLoginSuccess(info);
        }
    }
}
