/*
 * Shows the str_forward_back toast each time the attached view gains focus. Losing focus does
 * nothing.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class FocusHintListener implements View.OnFocusChangeListener {

    final PlayerActivity activity;

    FocusHintListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            CommonUtils.showToast(activity.context, R.string.str_forward_back);
        }
    }
}
