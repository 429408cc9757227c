/*
 * Handles the login reply for LogicActivity. On code 0 it copies the user fields from data onto
 * the activity, saves them as an AccountInfo through the app's user manager and posts message 2.
 * An empty body or bad JSON posts message 4 to loginHandler, while a non-zero code shows the
 * server's message itself.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;

import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends com.a.a.d.a.d {
    final LogicActivity activity;

    LoginCallback(LogicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        activity.loginHandler.sendEmptyMessage(4);
    }

    @Override
    public void a(com.a.a.d.h response) {
        String content = (String) response.a;
        try {
            if (!TextUtils.isEmpty(content)) {
                JSONObject root = new JSONObject(content);
                int resultCode = root.getInt("code");
                if (resultCode == 0) {
                    JSONObject data = root.getJSONObject("data");
                    // Each getString or getInt throws JSONException if its key is missing, so the
                    // call stops before saveUser and ends in message 4; fields already read stay
                    // set on the activity.
                    activity.uid = data.getString("uid");
                    activity.userToken = data.getString("user_token");
                    activity.account = data.getString("account");
                    activity.tvVip = data.getInt("tv_vip");
                    activity.vipExpiredAt = data.getString("vip_expired_at");
                    //保存用户信息
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.setAccount(activity.account);
                    accountInfo.setNickname(activity.account); // the shown name; UserManager keeps a login by it
                    accountInfo.setUserToken(activity.userToken);
                    accountInfo.setUid(activity.uid);
                    accountInfo.setLevel(activity.tvVip);
                    accountInfo.setVipExpiredAt(activity.vipExpiredAt);
                    activity.app.getUserManager().saveUser(accountInfo);
                    // Message 2 is posted only after saveUser returns, so the login broadcast
                    // comes after the account is stored.
                    activity.loginHandler.sendEmptyMessage(2); // 登录成功
                } else {
                    // This branch dismisses the loading bar directly instead of through the
                    // handler; if message is missing, getString throws and message 4 is sent.
                    CommonUtils.dismissLoading(activity.loadingBar); // 停止提示
                    String message = root.getString("message");
                    CommonUtils.showMessage(activity.context, message);
                }
            } else {
                activity.loginHandler.sendEmptyMessage(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.loginHandler.sendEmptyMessage(4);
        }
    }
}
