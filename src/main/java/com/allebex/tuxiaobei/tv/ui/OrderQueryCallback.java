package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

class OrderQueryCallback implements LoginCallback2 {
    final NewUserHandler handler;
    final NewUserActivity activity;


    OrderQueryCallback(NewUserHandler handler, NewUserActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onVerified(boolean result, AccountInfo acctInfo) {
        // A failed check reposts 1010 after 2 seconds, so polling has no retry limit and ends only
        // on success.
        if (!result) {
            activity.activityObserver.sendEmptyMessageDelayed(1010, 2000L);
        } else {
            activity.userHelper.onLoginSuccess(acctInfo);
        }
    }
}
