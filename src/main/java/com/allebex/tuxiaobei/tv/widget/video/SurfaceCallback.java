package com.allebex.tuxiaobei.tv.widget.video;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {

	final VideoView videoView;

	SurfaceCallback(VideoView videoView) {
		this.videoView = videoView;
	}

	/**
	 * The video opens once the surface exists, so a path set earlier plays from here.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		videoView.surfaceHolder = holder;
		videoView.openVideo();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		videoView.surfaceHolder = null;
		videoView.releaseMediaPlayer(true);
	}
}
