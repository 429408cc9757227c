package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.allebex.tuxiaobei.tv.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutCallback extends com.a.a.d.a.d {
    final NewUserActivity activity;

    LogoutCallback(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        CommonUtils.showTextToast(activity, "退出登录失败！");
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void a(com.a.a.d.h responseInfo) {
        // The progress bar is hidden on every reply. An empty body shows no toast and leaves the
        // login as it is.
        activity.loadingBar.setVisibility(View.GONE);
        String response = (String) responseInfo.a;
        if (!TextUtils.isEmpty(response)) {
            try {
                Log.e("response", "response=" + response);
                JSONObject jo = new JSONObject(response);
                int code = jo.getInt("code");
                if (code == 0) {
                    activity.logout();
                    CommonUtils.showTextToast(activity, "退出登录成功！");
                } else if (code == 500) {
                    activity.logout();
                } else {
                    CommonUtils.showTextToast(activity, "退出登录失败！");
                }
            } catch (JSONException e) {
                CommonUtils.showTextToast(activity, "退出登录失败！");
            }
        }
    }
}
