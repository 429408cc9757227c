package com.allebex.tuxiaobei.tv.widget;

import android.database.ContentObserver;
import android.os.Handler;

class ClockObserver extends ContentObserver {

    final CustomClock clock;

    public ClockObserver(CustomClock customClock) {
        // new Handler() needs a Looper on the constructing thread. onChange runs there.
        super(new Handler());
        clock = customClock;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Any change to the observed settings picks the format for the 12/24-hour setting again.
        clock.useDefaultFormat();
    }
}
