/*
 * Hands out one shared a_2 instance, created lazily on the first call from the app's cache
 * directory.
 */
package com.allebex.tuxiaobei.tv.util;

import android.content.Context;

import com.a.a.a_2;

public class CacheManager {
    private static a_2 sCache;

    public static a_2 getCache(Context context) {
        // Only the first caller's context is used; later calls ignore their argument.
        if (sCache == null) {
            String cachePath = StorageUtil.getCacheDir(context).getAbsolutePath();
            sCache = new a_2(context, cachePath);
            sCache.a(true);
        }
        return sCache;
    }
}
