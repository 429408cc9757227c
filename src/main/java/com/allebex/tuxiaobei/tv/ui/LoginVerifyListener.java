/*
 * Callback for one login check: whether it succeeded, with the account found.
 */
package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

public interface LoginVerifyListener {
	void onVerified(boolean loggedIn, AccountInfo info);
}
