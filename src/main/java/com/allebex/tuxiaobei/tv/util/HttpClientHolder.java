/*
 * Keeps one lazily built c_2 client shared by both getters; a(3000) and b(3000) are applied only
 * when it is first created.
 */
package com.allebex.tuxiaobei.tv.util;

import com.a.a.c_2;

public class HttpClientHolder {
    private static c_2 client;

    public static c_2 getClient() {
        if (client == null) {
            client = new c_2();
            client.a(3000);
            client.b(3000);
        }
        // This overload re-applies a value from com.a.a.d.a_2 on every call, while
        // getClient(boolean) skips that and passes 0L only when noCache is true; either change
        // stays on the shared client.
        client.a(com.a.a.d.a_2.a());
        return client;
    }

    public static c_2 getClient(boolean noCache) {
        if (client == null) {
            client = new c_2();
            client.a(3000);
            client.b(3000);
        }
        if (noCache) {
            client.a(0L);
        }
        return client;
    }
}
