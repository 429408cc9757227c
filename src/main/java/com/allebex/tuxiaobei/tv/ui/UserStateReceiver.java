/*
 * Keeps the stored account and the home screen's VIP indicators in step with login, payment and
 * logout broadcasts. Each branch calls equals on the intent's action directly, so every intent
 * must carry one. The three action strings differ, so at most one branch runs.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class UserStateReceiver extends BroadcastReceiver {
	final HomeActivity home;
	UserStateReceiver(HomeActivity home){
		this.home = home;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER")) {
			String uid = intent.getStringExtra("uid");
			String token = intent.getStringExtra("user_token");
			String account = intent.getStringExtra("account");
			// A missing tv_vip extra reads as -1, which is treated as not VIP below.
			int vip = intent.getIntExtra("tv_vip", -1);
			String expiredAt = intent.getStringExtra("vip_expired_at");
			AccountInfo info = new AccountInfo();
			info.setAccount(account);
			// The account string is also used as the nickname.
			info.setNickname(account);
			info.setUserToken(token);
			info.setUid(uid);
			info.setLevel(vip);
			info.setVipExpiredAt(expiredAt);
			home.app.getUserManager().saveUser(info);
			CommonUtils.showToast(context, R.string.str_login_success);
			// Only a level of exactly 1 hides the tip and switches the icon and flag to the VIP
			// look.
			if (vip == 1) {
				home.topTextTip.setVisibility(View.GONE);
				home.userIcon.setImageResource(R.drawable.user_vip_btn_selector);
				home.vipFlag.setVisibility(View.VISIBLE);
			}
		}
		if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_PAY")) {
			int vip = intent.getIntExtra("tv_vip", -1);
			String expired = intent.getStringExtra("vip_expired_at");
			AccountInfo info = home.app.getUserManager().getUserInfo();
			// With no stored user the new level and expiry are not saved, but the VIP look below
			// is applied regardless of the tv_vip value.
			if (info != null) {
				info.setLevel(vip);
				info.setVipExpiredAt(expired);
				home.app.getUserManager().saveUser(info);
			}
			CommonUtils.showToast(context, R.string.str_pay_success);
			home.topTextTip.setVisibility(View.GONE);
			home.userIcon
					.setImageResource(R.drawable.user_vip_btn_selector);
			home.vipFlag.setVisibility(View.VISIBLE);
		}
		if (intent.getAction().equals("com.allebex.tuxiaobei.tv.MSG_LOGIN_OUT_INNER")) {
			home.topTextTip.setVisibility(View.VISIBLE);
			home.userIcon.setImageResource(R.drawable.user_btn_selector);
			// INVISIBLE keeps the flag's space in the layout, unlike the GONE used for the tip.
			home.vipFlag.setVisibility(View.INVISIBLE);
		}
	}
}
