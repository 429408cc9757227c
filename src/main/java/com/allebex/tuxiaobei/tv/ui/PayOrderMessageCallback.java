/*
 * Works like PayOrderCallback but puts the clicked view in message 3's obj, which NewUserHandler
 * passes to showPayPopup when the payment manager has finished. Failure sends 4, and a null
 * success result leaves orderInfo unchanged.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Message;
import android.view.View;

import com.allebex.tuxiaobei.tv.model.PaymentOrder;
import com.allebex.tuxiaobei.tv.payment.PaymentCallback;

class PayOrderMessageCallback implements PaymentCallback {
    final NewUserActivity activity;
    final View view;

    PayOrderMessageCallback(NewUserActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onSuccess(Object results) {
        if (results != null) {
            activity.orderInfo = (PaymentOrder) results;
        }
        Message message = Message.obtain();
        message.what = 3;
        message.obj = view;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onFailure() {
        activity.handler.sendEmptyMessage(4);
    }
}
