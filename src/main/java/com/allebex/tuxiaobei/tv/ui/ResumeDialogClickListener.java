/*
 * Closes the VIP dialog, resumes the video and shows the pause icon.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class ResumeDialogClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    ResumeDialogClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.vipDialog.dismiss();
        activity.videoView.resume();
        activity.showPauseIcon();
    }
}
