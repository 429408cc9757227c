/*
 * Handles the server reply to a logout request for either UserActivity or NewUserActivity. The
 * constructor keeps the activity and its loadingBar, and both callbacks hide that bar. The success
 * path parses the body as JSON. Code 0 calls the activity's logout and shows a success toast, and
 * 500 calls logout silently. Any other code, a parse error or a transport failure shows a failure
 * toast.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.allebex.tuxiaobei.tv.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutCallback extends com.a.a.d.a.d {
    final Activity activity;
    final View loadingBar;

    LogoutCallback(NewUserActivity activity) {
        this.activity = activity;
        this.loadingBar = activity.loadingBar;
    }

    LogoutCallback(UserActivity activity) {
        this.activity = activity;
        this.loadingBar = activity.loadingBar;
    }

    /**
     * Any activity that is not a UserActivity is cast to NewUserActivity. The two constructors
     * make these the only types that can be stored.
     */
    private void logout() {
        if (activity instanceof UserActivity) {
            ((UserActivity) activity).logout();
        } else {
            ((NewUserActivity) activity).logout();
        }
    }

    @Override
    public void a(com.a.a.c.b error, String msg) {
        CommonUtils.showTextToast(activity, "退出登录失败！");
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void a(com.a.a.d.h responseInfo) {
        loadingBar.setVisibility(View.GONE);
        String response = (String) responseInfo.a;
        // An empty or null body leaves the user logged in and shows no toast; only the loading bar
        // is hidden.
        if (!TextUtils.isEmpty(response)) {
            try {
                Log.e("response", "response=" + response);
                JSONObject jo = new JSONObject(response);
                int code = jo.getInt("code");
                if (code == 0) {
                    logout();
                    CommonUtils.showTextToast(activity, "退出登录成功！");
                } else if (code == 500) {
                    logout();
                } else {
                    CommonUtils.showTextToast(activity, "退出登录失败！");
                }
            } catch (JSONException e) {
                CommonUtils.showTextToast(activity, "退出登录失败！");
            }
        }
    }
}
