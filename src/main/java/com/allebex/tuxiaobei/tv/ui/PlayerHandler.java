/*
 * Drives PlayerActivity's playback screen from handler messages. Message 1 refreshes the time
 * labels and progress bar, then posts 1 to uiHandler again after 200 ms. Message 2 plays a
 * playlist entry, 3 hides the controls and 4 builds the episode list. Messages 6 and 1002 start
 * playback by two different activity calls. Message 7 disables the definition button and progress
 * bar and 9 enables them again. Message 8 warns when the player is not yet prepared, and 1003
 * shows a tip.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.widget.adapter.PlayerListAdapter;

class PlayerHandler extends Handler {
    final PlayerActivity activity;

    PlayerHandler(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                final int current = activity.videoView.getCurrentPosition();
                final int duration = activity.videoView.getDuration();
                // Positions are in milliseconds, so dividing by 1000 hands formatTime whole
                // seconds; for example, 125400 ms becomes 125.
                activity.currentTimeView.setText(CommonUtils.formatTime(current / 1000));
                activity.totalTimeView.setText(CommonUtils.formatTime(duration / 1000));
                activity.progressBar.setMax(duration);
                // Progress advances only while playing, so the bar holds still when paused while
                // the labels keep updating.
                if (activity.videoView.isPlaying()) {
                    activity.progressBar.setProgress(current);
                }
                // The bar's max is the duration set above; bufferedPosition is on the same scale.
                activity.progressBar.setSecondaryProgress((int) activity.bufferedPosition);
                activity.uiHandler.sendEmptyMessageDelayed(1, 200);
                break;
            case 2:
                if (activity.playIconView.getVisibility() == View.VISIBLE) {
                    activity.playIconView.setVisibility(View.GONE);
                    activity.playPauseButton.setImageResource(R.drawable.pause_btn_style);
                }
                // msg.arg1 is the playlist index. The title is read from currentIndex after
                // playItemAt, so it reflects whatever index that call settled on.
                activity.playItemAt(msg.arg1);
                activity.titleView.setText(((GoodsDetail) activity.playlist.get(activity.currentIndex)).getTitle());
                break;
            case 3:
                activity.controlsLayout.setVisibility(View.GONE);
                if (activity.definitionPopup != null && activity.definitionPopup.isShowing()) {
                    activity.definitionPopup.dismiss();
                }
                break;
            case 6:
                activity.playVideo(activity.currentItem);
                break;
            case 4:
                // The adapter gets one eighth of the list's height, for example 720 / 8 = 90 for a
                // 720-pixel list. Indices 0 to 7 get no setSelection call.
                activity.episodeAdapter = new PlayerListAdapter(activity.context, activity.playlist,
                        activity.episodeList.getHeight() / 8);
                activity.episodeAdapter.setSelectedPosition(activity.currentIndex);
                activity.episodeList.setAdapter(activity.episodeAdapter);
                if (activity.currentIndex > 7)
                    activity.episodeList.setSelection(activity.currentIndex);
                break;
            case 7: {
                // Besides refreshing the favourite icon, message 7 disables seeking and definition
                // switching until message 9 arrives.
                if (activity.isFavorite) {
                    activity.favoriteView.setImageResource(R.drawable.favorite_selector);
                } else {
                    activity.favoriteView.setImageResource(R.drawable.not_favorite_selector);
                }
                activity.definitionButton.setEnabled(false);
                activity.progressBar.setEnabled(false);
                break;
            }
            case 1002:
                activity.startPlayback();
                break;
            case 8:
                // Shows play_tip only if the player has not reached PLAYER_PREPARED by the time
                // this message runs.
                if (activity.playerState != PlayerState.PLAYER_PREPARED) {
                    CommonUtils.showToast(activity.context, R.string.play_tip);
                }
                break;
            case 1003:
                CommonUtils.showTip(activity.context, msg.arg1);
                break;
            case 9:
                activity.definitionButton.setEnabled(true);
                activity.progressBar.setEnabled(true);
                // Message 9 switches to the pause icon only when the play icon is showing.
                if (activity.playIconView.getVisibility() == View.VISIBLE) {
                    activity.showPauseIcon();
                }
                break;
            default:
                break;
        }
    }
}
