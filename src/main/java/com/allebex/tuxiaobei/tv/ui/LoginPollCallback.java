/*
 * Receives the result of one login check. If the user is not logged in, it schedules the next
 * check as message 1010 two seconds later. Otherwise it hands the account info to the login
 * dialog.
 */
package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

class LoginPollCallback implements LoginVerifyListener {
    final NewUserHandler handler;
    final NewUserActivity activity;


    LoginPollCallback(NewUserHandler handler, NewUserActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onVerified(boolean loggedIn, AccountInfo info) {
        if (!loggedIn) {
            activity.handler.sendEmptyMessageDelayed(1010, 2000L);
        } else {
            activity.loginDialog.onLoginSuccess(info);
        }
    }
}
