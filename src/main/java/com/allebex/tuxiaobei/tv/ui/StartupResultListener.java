/*
 * Moves on to requesting permissions only when the user agreed. A refusal does nothing here.
 */
package com.allebex.tuxiaobei.tv.ui;

import com.allebex.tuxiaobei.tv.widget.OnAgreeListener;

class StartupResultListener implements OnAgreeListener {

    final StartupActivity activity;

    StartupResultListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgreed(boolean agreed) {
        if (agreed) {
            activity.requestPermissions();
        }
    }
}
