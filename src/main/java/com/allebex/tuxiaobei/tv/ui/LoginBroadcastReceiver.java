/*
 * Reacts to the login broadcast that WechatLoginDialog registers for by asking the server to
 * confirm the login, instead of relying on the broadcast alone.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

class LoginBroadcastReceiver extends BroadcastReceiver {
	final WechatLoginDialog owner;
	
	LoginBroadcastReceiver(WechatLoginDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
     public void onReceive(Context context, Intent intent) {
         if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_LOGIN_XG")) {  
				Log.e("fuck", "BroadcastReceiver登录成功");
				owner.verifyLogin(new LoginVerifyListener() {
					@Override
					public void onVerified(boolean loggedIn, AccountInfo info) {
						// A failed check, or one with no account info, is ignored here and the
						// dialog stays open.
						if (loggedIn && info != null) {
							owner.onLoginSuccess(info);
						}
					}
				});
         }
     }
}
