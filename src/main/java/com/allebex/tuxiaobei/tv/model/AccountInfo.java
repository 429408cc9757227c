/*
 * Serializable holder for a signed-in user's id, token, account name, VIP expiry text, nickname,
 * level and avatar URL, with one getter and setter per field and no logic between them.
 */
package com.allebex.tuxiaobei.tv.model;

import java.io.Serializable;

public class AccountInfo implements Serializable
{
	private String uid;
	private String userToken;
	private String account;
	/**
	 * Kept as the raw string it was given; nothing here parses or compares it as a date.
	 */
	private String vipExpiredAt;
	private String nickname;
	/**
	 * Starts at 0 until setLevel is called; the class does not check its range.
	 */
	private int level;
	private String avatarUrl;

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getUserToken()
	{
		return userToken;
	}

	public void setUserToken(String userToken)
	{
		this.userToken = userToken;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getAccount()
	{
		return account;
	}

	public void setVipExpiredAt(String vipExpiredAt)
	{
		this.vipExpiredAt = vipExpiredAt;
	}

	public String getVipExpiredAt()
	{
		return vipExpiredAt;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setAvatarUrl(String avatarUrl)
	{
		this.avatarUrl = avatarUrl;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}
}
