/*
 * Dispatches on the clicked view's id, so one instance can serve both buttons; any other id does
 * nothing.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

/**
 * UserActivity's login and logout buttons: the QR login dialog, whose 1010 poll goes to
 * handler, or the logout request.
 */
class ButtonClickListener implements View.OnClickListener {
    final UserActivity activity;

    ButtonClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_logic_now:
                // Each click builds a new dialog and stores it on the handler, replacing any
                // earlier one before its login starts.
                activity.handler.loginDialog = new WechatLoginDialog(activity, activity.handler);
                activity.handler.loginDialog.startWechatLogin();
                break;
            case R.id.id_btn_logic_out:
                activity.loadingBar.setVisibility(View.VISIBLE);
                // The logout request names this device by CommonUtils.getDeviceId, and
                // LogoutCallback receives the reply together with the activity.
                String url = "http://api.service.example/v2/user-news/logout?device_id="
                        + CommonUtils.getDeviceId(activity, false);
                HttpClientHolder.getClient(true).a(com.a.a.d.b.d.GET, url, null, new LogoutCallback(activity));
                break;
        }
    }
}
