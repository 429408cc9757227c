// Stand-in for the HTTP library's defaults (obfuscated com.a.a.d.a_2): a() is the default cache expiry.
package com.a.a.d;

public class a_2 {
    public static long a() {
        return 60 * 1000L;
    }
}
