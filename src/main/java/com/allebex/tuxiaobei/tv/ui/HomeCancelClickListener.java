/*
 * Closes the home screen's exit prompt without leaving the app.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class HomeCancelClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	HomeCancelClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
	}
}
