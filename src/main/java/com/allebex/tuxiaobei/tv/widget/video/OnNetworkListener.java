package com.allebex.tuxiaobei.tv.widget.video;

/**
 * Told how much of the streamed video is buffered, while VideoView.showCacheInfo(true) is set.
 */
public interface OnNetworkListener {

	void onCacheUpdate(int bufferPercentage);
}
