/*
 * Receives push text messages, decodes their JSON body and, when the message is addressed to this
 * device, turns it into an in-app broadcast or an error toast. Only onTextMessage does any work;
 * the registration, tag and notification callbacks are empty. A successful login goes out as
 * MSG_LOGIN_XG and a successful payment as MSG_PAY, which HomeActivity's login receiver listens
 * for.
 */
package com.allebex.tuxiaobei.tv.receiver;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int i) {
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        String content = xgPushTextMessage.getContent();
        try {
            if (content != null) {
                JSONObject jsonObject = new JSONObject(content);
                // code, msg_type and uuid are read with the throwing getters, so a body missing
                // any of them ends in the catch block with nothing sent or shown.
                int code = jsonObject.getInt("code");
                int msgType = jsonObject.getInt("msg_type");
                String uuidData = jsonObject.getString("uuid");
                // A message is acted on only when its uuid equals this device's push token;
                // messages for other devices are ignored without any feedback.
                String uuid = XGPushConfig.getToken(context);
                if (uuidData.equals(uuid)) {
                    if (code == 0) {
                        Intent intent = new Intent();
                        // Login fields use the opt getters, so a missing field is sent as an empty
                        // string (or 0 for tv_vip) instead of failing.
                        if (msgType == 1) {
                            intent.setAction("com.allebex.tuxiaobei.tv.MSG_LOGIN_XG");
                            intent.putExtra("account", jsonObject.optString("account"));
                            intent.putExtra("uid", jsonObject.optString("uid"));
                            intent.putExtra("user_token", jsonObject.optString("user_token"));
                            intent.putExtra("tv_vip", jsonObject.optInt("tv_vip"));
                            intent.putExtra("vip_expired_at", jsonObject.optString("vip_expired_at"));
                            intent.putExtra("avatar", jsonObject.optString("avatar"));
                            intent.putExtra("nickname", jsonObject.optString("nickname"));
                        } else if (msgType == 2) {
                            intent.setAction("com.allebex.tuxiaobei.tv.MSG_PAY");
                            // The payment branch uses the throwing getters, so a payment message
                            // without tv_vip or vip_expired_at sends no broadcast.
                            intent.putExtra("tv_vip", jsonObject.getInt("tv_vip"));
                            intent.putExtra("vip_expired_at", jsonObject.getString("vip_expired_at"));
                        }
                        // Limiting the intent to this app's own package keeps the broadcast from
                        // reaching other installed apps.
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    } else {
                        // Any failure whose msg_type is not 1 shows the payment-failure text; for
                        // example code 5 with msg_type 3 shows the payment message.
                        int res = msgType == 1 ? R.string.str_login_fail : R.string.str_pay_fail;
                        CommonUtils.showToast(context, res);
                    }
                }
            }
        } catch(JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {

    }
}
