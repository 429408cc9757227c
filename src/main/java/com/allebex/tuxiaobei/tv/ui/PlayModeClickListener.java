/*
 * Toggles the play mode between LOOP and SINGLE on each click, swapping the button image and
 * showing a matching toast.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.widget.video.PlayMode;

class PlayModeClickListener implements View.OnClickListener {

    final PlayerActivity activity;

    PlayModeClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only LOOP goes to SINGLE. SINGLE and any other mode, RANDOM included, go to LOOP, so
        // this button never selects RANDOM.
        if (activity.playMode == PlayMode.LOOP) {
            activity.playModeView.setImageResource(R.drawable.player_single_selector);
            activity.playMode = PlayMode.SINGLE;
            CommonUtils.showToast(activity.context, R.string.str_play_single);
        } else {
            activity.playModeView.setImageResource(R.drawable.player_loop_selector);
            activity.playMode = PlayMode.LOOP;
            CommonUtils.showToast(activity.context, R.string.str_play_loop);
        }
    }
}
