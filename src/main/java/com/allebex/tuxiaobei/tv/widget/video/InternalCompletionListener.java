package com.allebex.tuxiaobei.tv.widget.video;

import android.media.MediaPlayer;

class InternalCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoView videoView;

	InternalCompletionListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * A finished video stays at its end like a paused one until the user listener moves on.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		videoView.playState = VideoView.PLAYER_PAUSED;
		videoView.targetState = VideoView.PLAYER_PAUSED;
		if (videoView.userCompletionListener != null) {
			videoView.userCompletionListener.onCompletion(mediaPlayer);
		}
	}
}
