/*
 * Handles the high and standard buttons of the definition popup. A new choice updates the button
 * label, the text colors, definition and the stored play setting, and then reloads the current
 * item. The reload saves the position, stops playback and requests a fresh play URL under a new
 * playSequence. Picking the current definition only closes the popup, and a non-VIP pick of high
 * pauses and shows the VIP dialog instead.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.Button;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;

class QualityClickListener implements View.OnClickListener {

    final PlayerActivity activity;
    final Button highButton;
    final Button standardButton;

    QualityClickListener(PlayerActivity activity, Button high, Button standard) {
        this.activity = activity;
        this.highButton = high;
        this.standardButton = standard;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_hight:
                // A null account info is treated the same as a level other than 1, so with no user
                // the else branch runs.
                AccountInfo info = BaseApplication.getInstance().getUserManager().getUserInfo();
                if (info != null && info.getLevel() == 1) {
                    // Picking the definition already in use only closes the popup and returns, so
                    // the video isn't restarted.
                    if (activity.definition != 1) {
                        activity.definitionButton.setText(highButton.getText());
                        highButton.setTextColor(activity.context.getResources().getColor(R.color.player_yellow));
                        standardButton.setTextColor(activity.context.getResources().getColor(R.color.white));
                        activity.definition = 1;
                        // The choice is also saved to the shared play settings, so it outlasts
                        // this screen.
                        BaseApplication.playSettings.setPlayDefinition(activity.definition);
                    } else {
                        activity.definitionPopup.dismiss();
                        return;
                    }
                } else {
                    // High definition requires a VIP account
                    if (activity.videoView.isPlaying()) {
                        activity.videoView.pause();
                        activity.showPlayIcon();
                    }
                    activity.showVipDialog();
                    return;
                }
                break;
            case R.id.id_standar:
                if (activity.definition != 0) {
                    activity.definitionButton.setText(standardButton.getText());
                    highButton.setTextColor(activity.context.getResources().getColor(R.color.white));
                    standardButton.setTextColor(activity.context.getResources().getColor(R.color.player_yellow));
                    activity.definition = 0;
                    BaseApplication.playSettings.setPlayDefinition(activity.definition);
                } else {
                    activity.definitionPopup.dismiss();
                    return;
                }
                break;
            // Any other view id falls through to the reload below with definition unchanged.
            default:
                break;
        }

        // Order matters. The position is saved before stopPlayback, and playSequence is bumped
        // before the request so replies to older requests are dropped.
        activity.definitionPopup.dismiss();
        activity.autoPlay = false;
        // For example, at 90000 the saved value is 90000, and the next load in PlaybackHandler
        // seeks there and resets savedPosition to 0; a value of 0 means no seek.
        activity.savedPosition = activity.videoView.getCurrentPosition();
        activity.videoView.stopPlayback();
        activity.playSequence++;
        activity.requestPlayUrl(activity.playSequence, activity.currentItem.getVideoId());
    }
}
