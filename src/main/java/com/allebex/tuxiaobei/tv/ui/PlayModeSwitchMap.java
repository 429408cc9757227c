/*
 * Maps each PlayMode ordinal to a case number (LOOP 1, SINGLE 2, RANDOM 3), and unmapped ordinals
 * stay 0. Each store catches NoSuchFieldError, so a constant missing at run time is skipped.
 */
package com.allebex.tuxiaobei.tv.ui;

class PlayModeSwitchMap {
    static final int[] MAP = new int[com.allebex.tuxiaobei.tv.widget.video.PlayMode.values().length];

    static {
        try {
            MAP[com.allebex.tuxiaobei.tv.widget.video.PlayMode.LOOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}

        try {
            MAP[com.allebex.tuxiaobei.tv.widget.video.PlayMode.SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}

        try {
            MAP[com.allebex.tuxiaobei.tv.widget.video.PlayMode.RANDOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
