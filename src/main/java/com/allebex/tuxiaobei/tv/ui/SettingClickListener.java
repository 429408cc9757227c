/*
 * Opens SettingActivity with the home activity's context when the attached view is clicked.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements android.view.View.OnClickListener {
	final HomeActivity home;
	SettingClickListener(HomeActivity home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(home.context, SettingActivity.class);
		home.startActivity(intent);
	}
}
