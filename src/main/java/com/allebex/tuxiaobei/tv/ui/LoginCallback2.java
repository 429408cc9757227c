package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

public interface LoginCallback2 {
	void onVerified(boolean logined, AccountInfo info);
}
