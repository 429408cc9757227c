/*
 * Main-loop dispatcher for NativePlayerActivity: each message code drives one part of the player
 * screen, such as starting the video path, hiding controls, refreshing progress, building the
 * episode list or toggling the loading state. It reads and writes the activity's fields directly,
 * so those fields must be set before the matching code is posted.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.widget.adapter.PlayerListAdapter;

class NativePlayerHandler extends Handler {
    final NativePlayerActivity activity;

    NativePlayerHandler(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.e("fuck", "mVideoSource=" + activity.videoUrl);
                activity.playerLoading.setVisibility(View.GONE);
                // arg1 carries an optional start offset; 0 or a negative value uses the
                // one-argument setVideoPath.
                if (msg.arg1 > 0) {
                    activity.videoView.setVideoPath(activity.videoUrl, msg.arg1);
                } else {
                    activity.videoView.setVideoPath(activity.videoUrl);
                }
                activity.videoView.start();
                activity.videoView.setFocusable(true);
                break;
            case 3:
                activity.controlView.setVisibility(View.GONE);
                if (activity.controlView.getPopupWindow() != null
                        && activity.controlView.getPopupWindow()
                        .isShowing()) {
                    activity.controlView.getPopupWindow().dismiss();
                }
                break;
            case 8:
                // No tip while the player is in state 2 or 3
                if (activity.videoView.getPlayState() == 2 || activity.videoView.getPlayState() == 3) {
                    break;
                }
                CommonUtils.showTip(activity.context, R.string.play_tip);
                break;
            case 4:
                // The third argument is the list height divided by 8, e.g. 640 px gives 80; before
                // layout getHeight is 0, and so is this value.
                activity.listAdapter = new PlayerListAdapter(activity.context,
                        activity.playlist, activity.listView.getHeight() / 8);
                activity.listAdapter.setSelectedPosition(activity.currentPosition);
                activity.listView.setAdapter(activity.listAdapter);
                // Positions 0 to 7 keep the default scroll; from 8 on, the list is moved so the
                // current row is shown.
                if (activity.currentPosition > 7) {
                    activity.listView.setSelection(activity.currentPosition);
                }
                activity.playAt(activity.currentPosition);
                break;
            case 1:
                // Both times are divided by 1000 before formatTime, while the seek bar keeps the
                // raw values and its max is the duration.
                int currentTime = activity.videoView.getCurrentPosition();
                int totalTime = activity.videoView.getDuration();
                activity.currentTimeView.setText(CommonUtils
                        .formatTime(currentTime / 1000));
                activity.totalTimeView.setText(CommonUtils
                        .formatTime(totalTime / 1000));
                activity.seekBar.setMax(totalTime);
                if (activity.videoView.isInPlaybackState()) {
                    activity.seekBar.setProgress(currentTime);
                }
                // Secondary progress is the buffered share of the duration, e.g. 60000 at 25
                // percent gives 15000; the multiply comes first so integer division keeps the
                // fraction.
                activity.seekBar.setSecondaryProgress(totalTime
                        * activity.videoView.getBufferPercentage() / 100);
                // Message 1 reposts itself every 200 ms, so the refresh keeps running until
                // message 1 is removed from the queue, as SeekProgressListener does while seeking.
                activity.handler.sendEmptyMessageDelayed(
                        1, 200);
                break;
            case 7:
                // Code 7 enters the loading state by disabling the definition and seek controls,
                // and code 9 undoes it; the favourite icon is refreshed from isFavourite here.
                activity.videoLoading.setVisibility(View.VISIBLE);
                activity.controlView.definitionButton.setEnabled(false);
                activity.seekBar.setEnabled(false);
                if (activity.isFavourite) {
                    activity.favouriteIcon
                            .setImageResource(R.drawable.favorite_selector);
                } else {
                    activity.favouriteIcon
                            .setImageResource(R.drawable.not_favorite_selector);
                }
                break;
            case 9:
                activity.videoLoading.setVisibility(View.GONE);
                activity.controlView.definitionButton.setEnabled(true);
                activity.seekBar.setEnabled(true);
                if (activity.playButton.getVisibility() == View.VISIBLE) {
                    activity.controlView.showPauseButton();
                }
                break;
            case 1002:
                activity.startPlayback();
                break;
            case 6:
                activity.playVideo(activity.currentItem);
                break;
        }
    }
}
