package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Runs on the given looper. Message 0 loads videoUrl and starts playback.
 */
class PlaybackHandler extends Handler {

    final PlayerActivity activity;

    public PlaybackHandler(PlayerActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // If the player isn't idle, this looper's thread blocks on completionLock until
                // another thread notifies it. The state is read under the lock, so a notify that
                // sets IDLE can't slip in between the check and the wait.
                synchronized (activity.completionLock) {
                    if (activity.playerState != PlayerState.PLAYER_IDLE) {
                        try {
                            activity.completionLock.wait();
                            Log.v("PlayerActivity", "wait player status to idle");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                activity.videoView.setVideoPath(activity.videoUrl);

                // The saved position is used once and reset, so later loads start from the
                // beginning.
                if (activity.savedPosition > 0) {
                    activity.videoView.seekTo(activity.savedPosition);
                    activity.savedPosition = 0;
                }

                activity.videoView.showCacheInfo(true);
                activity.videoView.start();
                activity.playerState = PlayerState.PLAYER_PREPARING;
                Log.e("fuck", "PLAYER_PREPARING");
                break;
        }
    }
}
