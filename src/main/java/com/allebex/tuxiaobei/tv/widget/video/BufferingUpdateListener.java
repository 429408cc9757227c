package com.allebex.tuxiaobei.tv.widget.video;

import android.media.MediaPlayer;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoView videoView;

	BufferingUpdateListener(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * Keeps the buffered percentage, and passes it on while showCacheInfo(true) is in force.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		videoView.bufferPercentage = percent;
		if (videoView.cacheInfoShown && videoView.networkListener != null) {
			videoView.networkListener.onCacheUpdate(percent);
		}
	}
}
