package com.dalvilin.store.utils;

import android.content.Context;

import com.umeng.socialize.UMShareAPI;

/**
 * Start-up of the share SDK; its platform keys are set afterwards in WYApplication.
 */
public class AppInitializer {

    public static void init(Context context) {
        UMShareAPI.get(context);
    }
}
