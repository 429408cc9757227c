/*
 * Repeating tick for a CustomClock: while attached, it formats the current time into the text and
 * posts itself again. Once detached is set, it stops posting.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockTicker implements Runnable {

    final CustomClock clock;

    ClockTicker(CustomClock customClock) {
        clock = customClock;
    }

    @Override
    public void run() {
        if (!clock.detached) {
            clock.calendar.setTimeInMillis(System.currentTimeMillis());
            clock.setText(DateFormat.format(clock.format, clock.calendar));
            clock.invalidate();
            final long now = SystemClock.uptimeMillis();
            // schedule the next tick at the start of the next full second
            final long next = now + (1000 - now % 1000);
            // A now of 12345 gives 13000, and a now of exactly 13000 gives 14000; uptimeMillis is
            // the time base postAtTime expects.
            clock.handler.postAtTime(clock.ticker, next);
        }
    }
}
