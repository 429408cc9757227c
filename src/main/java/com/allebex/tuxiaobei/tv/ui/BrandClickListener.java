/*
 * Opens BrandActivity with the home activity's context when the attached view is clicked.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Intent;
import android.view.View;

class BrandClickListener implements android.view.View.OnClickListener {
	final HomeActivity home;
	BrandClickListener(HomeActivity home){
		this.home = home;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(home.context, BrandActivity.class);
		home.startActivity(intent);
	}
}
