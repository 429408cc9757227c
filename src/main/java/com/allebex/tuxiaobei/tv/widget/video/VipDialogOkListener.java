/*
 * Closes the VIP dialog and opens NewUserActivity from the control's context; playback is not
 * resumed here, so a video paused for the dialog stays paused.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.ui.NewUserActivity;

class VipDialogOkListener implements View.OnClickListener{
	final PlayerControlView owner;
	VipDialogOkListener(PlayerControlView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.vipDialog.dismiss();
		Intent intent = new Intent(owner.getContext(), NewUserActivity.class);
		owner.getContext().startActivity(intent);
	}
	
}
