/*
 * Handles BrandActivity's load results on the thread it was created on. Message 0 hides the
 * loading bar and loads the brand image, and message 1 hides it and shows a load-failure toast.
 * Other codes are ignored.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Handler;
import android.os.Message;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

import java.lang.ref.WeakReference;

class BrandHandler extends Handler {

    private WeakReference activityRef;

    public BrandHandler(BrandActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The activity is held only weakly, so a message that arrives after it was collected is
        // dropped.
        BrandActivity activity = (BrandActivity) activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 0:
                CommonUtils.hideLoading(activity.loadingBar);
                activity.loadBrandImage();
                break;
            case 1:
                CommonUtils.hideLoading(activity.loadingBar);
                CommonUtils.showToast(activity.context, R.string.str_load_data_fail);
                break;
        }
    }
}
