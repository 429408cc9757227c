/*
 * Closes the VIP dialog and opens NewUserActivity, setting PlayerActivity's skipNextResume flag
 * before the new activity is started.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;

class NewUserDialogClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    NewUserDialogClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vipDialog.dismiss();
        activity.skipNextResume = true;
        Intent intent = new Intent(activity.context, NewUserActivity.class);
        activity.startActivity(intent);
    }
}
