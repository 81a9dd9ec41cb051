/*
 * Serves as Volley's ImageLoader in-memory cache, keyed by URL, holding bitmaps in an LRU map that
 * evicts the least recently used entries once their total byte count passes the limit.
 */
package com.dalvilin.store.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapMemoryCache implements ImageLoader.ImageCache {
    /**
     * Limit in bytes, 4 MiB; sizeOf reports getByteCount, so one 1024x1024 ARGB_8888 bitmap (4
     * bytes a pixel) fills it alone.
     */
    int maxSize = 4 * 1024 * 1024;
    LruCache< String, Bitmap> cache = new LruCache<String, Bitmap>(maxSize){

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return sizeOfBitmap(key,value);
        }

        protected int sizeOfBitmap(String key, Bitmap value){
            return value.getByteCount();
        }

    };

    @Override
    public Bitmap getBitmap(String url) {
        System.out.println("--------------从缓存中加载--------------");
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        System.out.println("--------------放置到缓存--------------");
        cache.put(url, bitmap);
    }
}
