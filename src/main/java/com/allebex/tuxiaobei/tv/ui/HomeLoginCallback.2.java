package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

class HomeLoginCallback implements LoginCallback2 {
	final HomeHandler outer;
	final HomeActivity home;

	HomeLoginCallback(HomeHandler outer, HomeActivity home) {
		this.outer = outer;
		this.home = home;
	}

	@Override
	public void onVerified(boolean paramBoolean, AccountInfo info) {
		if (!paramBoolean) {
			// retry the login check after two seconds
			this.home.loginHelper.sendEmptyMessageDelayed(1010, 2000L);
			return;
		}
		this.home.updateHelper.applyAccount(info);
	}
}
