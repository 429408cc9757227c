/*
 * Updates NewUserActivity's account area from two broadcast actions. A login broadcast marks the
 * activity logged in, swaps the login and logout buttons and shows the account. If tv_vip is 1, it
 * also shows the VIP expiry time and avatar. A pay broadcast without one specific extra repeats
 * that VIP display, but only if the user already appears logged in, and then closes the order
 * popup if one exists.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;

class LoginPayReceiver extends BroadcastReceiver {
    final NewUserActivity activity;

    LoginPayReceiver(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The two actions are tested separately rather than with else, but an intent carries one
        // action, so at most one branch runs.
        if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER")) {
            activity.isLoggedIn = true;
            activity.noLoginTv.setVisibility(View.GONE);
            activity.loginSuccessLayout.setVisibility(View.VISIBLE);
            activity.loginNowBtn.setVisibility(View.GONE);
            activity.logoutBtn.setVisibility(View.VISIBLE);
            activity.phoneTv.setText(intent.getStringExtra("account"));
            // The default of -1 treats a missing tv_vip extra as non-VIP, and only exactly 1
            // switches to the VIP layout.
            int vip = intent.getIntExtra("tv_vip", -1);
            if (vip == 1) {
                activity.loginTipTv.setVisibility(View.GONE);
                activity.expireTimeLayout.setVisibility(View.VISIBLE);
                activity.expireTimeTv.setText(intent.getStringExtra("vip_expired_at"));
                activity.flagIcon.setImageResource(R.drawable.vip_avatar);

            }
        }

        if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_PAY")) {
            if (!intent.hasExtra("小米")) {
                // A GONE loginNowBtn serves as the logged-in test; the login branch above hides
                // it.
                if (activity.loginNowBtn.getVisibility() == View.GONE) {
                    activity.loginTipTv.setVisibility(View.GONE);
                    activity.expireTimeLayout.setVisibility(View.VISIBLE);
                    activity.expireTimeTv.setText(intent.getStringExtra("vip_expired_at"));
                    activity.flagIcon.setImageResource(R.drawable.vip_avatar);
                    // Closing the popup fires PayPopupDismissListener. Because expireTimeLayout
                    // was made VISIBLE just above, that listener shows no failure toast.
                    if (activity.orderPopup != null)
                        activity.orderPopup.dismiss();
                }

            }
        }
    }
}
