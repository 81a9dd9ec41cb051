package com.dalvilin.store.utils;

import android.content.Context;

/**
 * App-wide caches; one bitmap memory cache shared by all image pagers.
 */
public class AppCacheManager {
    private static AppCacheManager instance;
    private final BitmapMemoryCache bitmapCache = new BitmapMemoryCache();

    public static synchronized AppCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppCacheManager();
        }
        return instance;
    }

    public BitmapMemoryCache getBitmapCache() {
        return bitmapCache;
    }
}
