package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

class HomeLoginCallback implements LoginCallback2 {
	final HomeActivity activity;
	
	HomeLoginCallback(HomeActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public void onVerified(boolean logined, AccountInfo info) {
		if (logined) {
			activity.updateHelper.logout();
		}
		activity.updateHelper.startWechatLogin();
	}
}
