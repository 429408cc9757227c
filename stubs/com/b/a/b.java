// Stand-in for the analytics SDK (obfuscated com.b.a.b): a plain no-op, nothing is recorded or sent.
package com.b.a;

import android.content.Context;

public class b {
    /** Screen paused. */
    public static void a(Context context) {
    }

    /** Screen resumed. */
    public static void b(Context context) {
    }

    /** Page shown. */
    public static void a(String page) {
    }

    /** Page left. */
    public static void b(String page) {
    }

    /** App about to exit. */
    public static void c(Context context) {
    }
}
