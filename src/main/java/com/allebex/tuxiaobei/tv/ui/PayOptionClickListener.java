/*
 * Reacts to clicks on the one-month, three-month and one-year price options. It reads the plan's
 * price id from the clicked view's String tag into selectedPriceId. If the payment manager is a
 * WxPayRequest, it opens the pay popup directly; otherwise it asks the activity to request payment
 * for that id.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.payment.WxPayRequest;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class PayOptionClickListener implements reco.frame.tv.view.e {
    final NewUserActivity activity;

    PayOptionClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        // Clicks do nothing unless priceLoadState is 1, which NewUserHandler sets after message 0. A
        // failed load sets it to 2.
        if (activity.priceLoadState == 1) {
            if (!activity.isLoggedIn) {
                CommonUtils.showToast(activity.context, R.string.str_login_tip_);
            } else {
                // The tag must be a numeric String, or parseInt throws NumberFormatException. The
                // id is stored even when the view's id matches no case below.
                activity.selectedPriceId = Integer.parseInt((String) view.getTag());
                switch (view.getId()) {
                    case R.id.id_one_month:
                    case R.id.id_three_month:
                    case R.id.id_one_year:
                        if (activity.paymentManager instanceof WxPayRequest) {
                            activity.showPayPopup(view);
                        } else {
                            activity.requestPayment(activity.selectedPriceId, view);
                        }
                        break;
                }
            }
        }
    }
}
