/*
 * Caches the signed-in account as an AccountInfo and persists it in the private preferences file
 * userconfig_tv. The constructor calls loadUser, which rebuilds the account only when a non-empty
 * nickname is stored. saveUser and clearUser write or remove the same seven keys and update the
 * cached object to match. setUserInfo changes only the cached object, and getUserInfo returns null
 * until an account is loaded, saved or set.
 */
package com.allebex.tuxiaobei.tv;

import android.content.Context;
import android.content.SharedPreferences;

import com.allebex.tuxiaobei.tv.model.AccountInfo;

public class UserManager {

	private Context context;

	public UserManager(Context context) {
		super();
		this.context = context;
		loadUser();
	}

	/**
	 * The nickname marks a stored account: if it is empty or missing, userInfo is left unchanged,
	 * which is null on first load. Other missing strings become "" and a missing tv_vip becomes 0.
	 */
	public void loadUser() {
		SharedPreferences prefs = null;
		if (context == null) {
			return;
		}
		prefs = context.getSharedPreferences("userconfig_tv",
				Context.MODE_PRIVATE);
		String nickname = prefs.getString("nickname", "");
		if (nickname == null || "".equals(nickname)) {
			return;
		}
		userInfo = new AccountInfo();
		userInfo.setAccount(prefs.getString("account", ""));
		userInfo.setUserToken(prefs.getString("user_token", ""));
		userInfo.setUid(prefs.getString("uid", ""));
		userInfo.setVipExpiredAt(prefs.getString("vip_expired_at", ""));
		userInfo.setNickname(nickname);
		userInfo.setAvatarUrl(prefs.getString("avatar", ""));
		userInfo.setLevel(prefs.getInt("tv_vip", 0));
	}

	public void saveUser(AccountInfo userInfo) {
		SharedPreferences prefs = context.getSharedPreferences("userconfig_tv",
				Context.MODE_PRIVATE);
		// These keys match the ones loadUser reads, so a saved account with a non-empty nickname
		// comes back after a restart.
		prefs.edit().putString("account", userInfo.getAccount())
				.putString("user_token", userInfo.getUserToken())
				.putString("uid", userInfo.getUid())
				.putString("vip_expired_at", userInfo.getVipExpiredAt())
				.putString("nickname", userInfo.getNickname())
				.putString("avatar", userInfo.getAvatarUrl())
				.putInt("tv_vip", userInfo.getLevel()).commit();
		this.userInfo = userInfo;
	}

	public void clearUser() {
		SharedPreferences prefs = context.getSharedPreferences("userconfig_tv",
				Context.MODE_PRIVATE);
		// Removing nickname makes the next loadUser skip building an account.
		prefs.edit().remove("account").remove("user_token").remove("uid")
				.remove("vip_expired_at").remove("nickname")
				.remove("avatar").remove("tv_vip").commit();
		userInfo = null;
	}

	/**
	 * Changes memory only; unless saveUser is called, a restart restores whatever is persisted.
	 */
	public void setUserInfo(AccountInfo info) {
		userInfo = info;
	}

	public AccountInfo getUserInfo() {
		return userInfo;
	}

	private AccountInfo userInfo;
}
