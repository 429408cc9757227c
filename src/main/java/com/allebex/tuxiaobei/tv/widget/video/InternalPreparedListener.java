package com.allebex.tuxiaobei.tv.widget.video;

import android.media.MediaPlayer;

class InternalPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoView videoView;

	InternalPreparedListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Marks the player prepared, tells the user listener, then applies the pending seek and the
	 * start that was asked for before preparation finished.
	 */
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		videoView.playState = VideoView.PLAYER_PREPARED;
		videoView.videoWidth = mediaPlayer.getVideoWidth();
		videoView.videoHeight = mediaPlayer.getVideoHeight();
		if (videoView.userPreparedListener != null) {
			videoView.userPreparedListener.onPrepared(mediaPlayer);
		}
		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
		}
		if (videoView.seekPosition != 0) {
			videoView.seekTo(videoView.seekPosition);
		}
		if (videoView.targetState == VideoView.PLAYER_PLAYING) {
			videoView.start();
		}
	}
}
