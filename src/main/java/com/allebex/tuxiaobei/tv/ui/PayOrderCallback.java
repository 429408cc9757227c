/*
 * Turns an order request result into NewUserHandler messages. On success it stores a non-null
 * result as the activity's orderInfo and sends 3; a null result keeps the previous orderInfo but
 * still sends 3. On failure it sends 4.
 */
package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.model.PaymentOrder;
import com.allebex.tuxiaobei.tv.payment.PaymentCallback;

class PayOrderCallback implements PaymentCallback {
    final PayButtonClickListener parent;

    PayOrderCallback(PayButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object results) {
        if (results != null) {
            parent.activity.orderInfo = (PaymentOrder) results;
        }
        parent.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onFailure() {
        parent.activity.handler.sendEmptyMessage(4);
    }
}
