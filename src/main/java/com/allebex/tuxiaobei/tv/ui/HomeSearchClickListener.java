/*
 * Opens SearchActivity from the home screen on click, with no extras.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;

class HomeSearchClickListener implements View.OnClickListener {
	final HomeActivity activity;
	
	HomeSearchClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		final Intent search = new Intent(activity.context, SearchActivity.class);
		activity.startActivity(search);
	}

		
}
