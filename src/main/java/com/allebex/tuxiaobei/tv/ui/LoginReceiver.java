/*
 * Handles two broadcast actions in one onReceive. The login action switches the panel to the
 * signed-in layout, and to the VIP layout when tv_vip is 1. The pay action refreshes the expiry
 * text and closes the confirm popup.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;

/**
 * UserActivity's account panel from the login and pay broadcasts, as LoginPayReceiver does it for
 * NewUserActivity. A pay broadcast that UserActivity sent itself (extra "小米") is skipped.
 */
class LoginReceiver extends BroadcastReceiver {
    final UserActivity activity;

    LoginReceiver(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER")) {
            activity.isLoggedIn = true;
            activity.noLoginTip.setVisibility(View.GONE);
            activity.loginSuccessLayout.setVisibility(View.VISIBLE);
            activity.loginNowButton.setVisibility(View.GONE);
            activity.logoutButton.setVisibility(View.VISIBLE);
            activity.phoneText.setText(intent.getStringExtra("account"));
            // tv_vip defaults to -1 when absent, so a broadcast without it keeps the non-VIP look.
            if (intent.getIntExtra("tv_vip", -1) == 1) {
                showVip(intent.getStringExtra("vip_expired_at"));
            }
        }
        // loginNowButton is GONE only once the signed-in layout is shown, so a pay broadcast that
        // comes before login changes nothing.
        if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_PAY") && !intent.hasExtra("小米")
                && activity.loginNowButton.getVisibility() == View.GONE) {
            showVip(intent.getStringExtra("vip_expired_at"));
            if (activity.confirmPopupWindow != null)
                activity.confirmPopupWindow.dismiss();
        }
    }

    /**
     * Used by both branches: hides the login tip, shows the expiry date and sets the VIP avatar.
     */
    private void showVip(String expiredAt) {
        activity.loginTipText.setVisibility(View.GONE);
        activity.expireTimeLayout.setVisibility(View.VISIBLE);
        activity.expireTimeText.setText(expiredAt);
        activity.vipIcon.setImageResource(R.drawable.vip_avatar);
    }
}
