/*
 * Closes the VIP dialog and restarts the video that was paused for it, turning progress updates
 * back on and showing the pause icon.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.view.View;

class VipDialogCancelListener implements View.OnClickListener{
	final PlayerControlView owner;
	VipDialogCancelListener(PlayerControlView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.vipDialog.dismiss();
		owner.videoView.start();
		owner.playerActivity.setProgressUpdating(true);
		owner.showPauseButton();
	}
}
