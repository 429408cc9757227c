package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;

class LoginButtonClickListener implements View.OnClickListener {
    final NewUserActivity activity;

    LoginButtonClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_logic_now:
                // Each click builds a new WechatLoginDialog and replaces loginDialog, which the
                // 1010 login poll in NewUserHandler calls.
                activity.loginDialog = new WechatLoginDialog(activity, activity.handler);
                activity.loginDialog.startWechatLogin();
                break;
            case R.id.id_btn_logic_out:
                activity.requestLogout();
                break;
        }
    }
}
