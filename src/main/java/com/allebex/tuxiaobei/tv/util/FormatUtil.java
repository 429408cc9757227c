/*
 * Formatting helpers: a shared hour:minute pattern and a byte-count-to-text converter.
 */
package com.allebex.tuxiaobei.tv.util;

import java.text.SimpleDateFormat;

public class FormatUtil {
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    public static String formatSize(long size) {
        // Units step at powers of 1024 with one decimal above bytes; 1023 gives 1023B and 1536
        // gives 1.5KB.
        return size < 1024 ? size + "B" : (size < 1024 * 1024 ? String.format("%.1f", size / 1024.0) + "KB" : (size < 1024 * 1024 * 1024 ? String.format("%.1f", size / (1024 * 1024.0)) + "MB" : String.format("%.1f", size / (1024 * 1024 * 1024.0)) + "GB"));
    }
}
