package com.allebex.tuxiaobei.tv.widget.video;

import android.media.MediaPlayer;
import android.util.Log;

class InternalErrorListener implements MediaPlayer.OnErrorListener {

	final VideoView videoView;

	InternalErrorListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Both states become ERROR. The user listener decides the answer; without one the error
	 * counts as handled.
	 */
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		Log.w(videoView.logTag, "Error: " + what + "," + extra);
		videoView.playState = VideoView.PLAYER_ERROR;
		videoView.targetState = VideoView.PLAYER_ERROR;
		if (videoView.userErrorListener != null) {
			return videoView.userErrorListener.onError(mediaPlayer, what, extra);
		}
		return true;
	}
}
