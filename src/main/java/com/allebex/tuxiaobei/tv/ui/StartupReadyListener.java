/*
 * When called, it marks permissions as granted and then calls proceedToMain, so the flag is
 * already true during that call.
 */
package com.allebex.tuxiaobei.tv.ui;

class StartupReadyListener implements a.a.h {

    final StartupActivity activity;

    StartupReadyListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.permissionsGranted = true;
        activity.proceedToMain();
    }
}
