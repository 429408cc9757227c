/*
 * Leaves the app from the exit prompt, closing the prompt before exitApp runs.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class HomeConfirmClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	HomeConfirmClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.exitApp();
	}
}
