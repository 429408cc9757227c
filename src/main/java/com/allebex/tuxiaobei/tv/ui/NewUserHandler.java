/*
 * Dispatches NewUserActivity's asynchronous results by message what, on the thread that owns the
 * handler. Price loading reports 0 on success and -3, -2 or 1 on failure. Order creation reports 3
 * or 4 from the payment callbacks, and 5 triggers push registration. Message 1010 runs one login
 * check through LoginPollCallback, which posts 1010 again until the login is confirmed. The
 * activity is held weakly, so messages that arrive after it has been collected are dropped.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.payment.WxPayRequest;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import java.lang.ref.WeakReference;

class NewUserHandler extends Handler {
    /**
     * This is a raw WeakReference, hence the cast on get.
     */
    private WeakReference activityRef;

    public NewUserHandler(NewUserActivity activity) {
        this.activityRef = new WeakReference<NewUserActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        NewUserActivity activity = (NewUserActivity) activityRef.get();
        if (activity == null) {
            return;
        }
        // priceLoadState becomes 1 after message 0 (data loaded) and 2 after -3, -2 or 1 (load
        // failed). PayOptionClickListener acts only on 1.
        switch (msg.what) {
            case -3:
                CommonUtils.showToast(activity.context, R.string.str_load_data_fail);
                activity.priceLoadState = 2;
                break;
            case -2:
                CommonUtils.showToast(activity.context, R.string.str_load_data_fail);
                activity.priceLoadState = 2;
                break;
            case 0:
                // Only the success path hides loadingBar; the failure codes leave it as it is.
                CommonUtils.hideProgress(activity.loadingBar);
                activity.priceLoadState = 1;
                activity.loadPriceIcons();
                break;
            case 1:
                activity.priceLoadState = 2;
                CommonUtils.showToast(activity.context, R.string.str_load_data_fail);
                break;
            // A payment manager that is not a WxPayRequest and has finished opens the pay popup on
            // the view in msg.obj. That obj is null when the message came from PayOrderCallback,
            // which sends 3 without one. In every other case, the manager receives the orderInfo
            // stored by the callback.
            case 3:
                CommonUtils.hideProgress(activity.payLoadingBar);
                if (!(activity.paymentManager instanceof WxPayRequest) && activity.paymentManager.finished) {
                    activity.showPayPopup((View) msg.obj);
                } else {
                    activity.paymentManager.onOrderCreated(activity.orderInfo);
                }
                break;
            case 4:
                CommonUtils.hideProgress(activity.payLoadingBar);
                CommonUtils.showToast(activity.context, R.string.str_create_order_fail);
                break;
            case 5:
                activity.registerPush();
                break;
            // loginDialog must already exist here; LoginButtonClickListener creates it.
            case 1010:
                // Polls the login state until it is confirmed
                activity.loginDialog.verifyLogin(new LoginPollCallback(this, activity));
                break;
            default:
                break;
        }
    }
}
