package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

/**
 * Built with the activity alone: the start check (logged in remotely → logout, then the QR
 * login). Built with the handler too: the 1010 poll, which retries until the login is confirmed.
 */
class HomeLoginCallback implements LoginVerifyListener {
	final HomeHandler handler;
	final HomeActivity activity;
	
	HomeLoginCallback(HomeActivity activity) {
		this(null, activity);
	}

	HomeLoginCallback(HomeHandler handler, HomeActivity activity) {
		this.handler = handler;
		this.activity = activity;
	}
		
	@Override
	public void onVerified(boolean logined, AccountInfo info) {
		if (handler != null) {
			if (!logined) {
				// retry the login check after two seconds
				activity.handler.sendEmptyMessageDelayed(1010, 2000L);
				return;
			}
			activity.loginDialog.onLoginSuccess(info);
			return;
		}
		if (logined) {
			activity.loginDialog.logout();
		}
		activity.loginDialog.startWechatLogin();
	}
}
