/*
 * Shows the str_forward_back toast through CommonUtils each time the view it is attached to gains
 * focus; losing focus does nothing, so the toast comes back on every refocus.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class ForwardBackFocusListener implements View.OnFocusChangeListener {
    final NativePlayerActivity activity;

    ForwardBackFocusListener(NativePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CommonUtils.showToast(activity.context,
                    R.string.str_forward_back);
        }
    }
}
