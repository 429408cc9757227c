/*
 * Records the video's size in the VideoView whenever the player reports it and fixes the surface
 * buffer to that size.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
		
		final VideoView videoView;
		
		VideoSizeListener(VideoView videoView){
			this.videoView = videoView;
		}
		
		public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width,
				int height) {
			videoView.videoWidth = mediaPlayer.getVideoWidth();
			videoView.videoHeight = mediaPlayer.getVideoHeight();
			// A zero width or height leaves the surface size as it was.
			if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
				videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
			}
		}
	};
