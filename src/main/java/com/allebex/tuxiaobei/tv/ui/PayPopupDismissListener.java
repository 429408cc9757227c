/*
 * Each time the order popup closes, shows a payment-failed toast unless expireTimeLayout is
 * visible. LoginPayReceiver makes that layout visible on a VIP login or a pay broadcast.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class PayPopupDismissListener implements PopupWindow.OnDismissListener {
    final PayButtonClickListener parent;

    PayPopupDismissListener(PayButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        if (parent.activity.expireTimeLayout.getVisibility() == View.GONE) {
            CommonUtils.showToast(parent.activity.context, R.string.str_pay_fail);
        }
    }
}
