/*
 * Handles the back key for the non-cancelable login dialog: on the home screen it opens the exit
 * prompt instead, and elsewhere it closes the dialog.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	final WechatLoginDialog owner;
	
	DialogKeyListener(WechatLoginDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Any action other than key-up counts, and the event is never consumed.
        if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP){
			if (owner.activity instanceof HomeActivity) {
				((HomeActivity)owner.activity).showExitDialog();
			} else {
				owner.dismiss();				
			}
		}
		return false;
	}
	
}
