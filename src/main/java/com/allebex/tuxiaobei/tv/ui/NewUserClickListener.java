/*
 * Opens NewUserActivity for a result, tagged with HomeActivity's userRequestCode so that
 * activity's result handling can tell this reply apart.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;

class NewUserClickListener implements android.view.View.OnClickListener {
	final HomeActivity home;
	NewUserClickListener(HomeActivity home){
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(home.context, NewUserActivity.class);
		home.startActivityForResult(intent, home.userRequestCode);
	}
}
