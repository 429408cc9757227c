package com.allebex.tuxiaobei.tv.app;

import android.content.Context;

import com.allebex.tuxiaobei.tv.util.CacheManager;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

/**
 * App-wide setup at start: the shared HTTP client and the picture loader with its cache folder.
 */
public class AppInitializer {
    private static AppInitializer instance;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Context context) {
        HttpClientHolder.getClient();
        CacheManager.getCache(context);
    }
}
