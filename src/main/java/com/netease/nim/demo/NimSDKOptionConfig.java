package com.netease.nim.demo;

import android.content.Context;

import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * Options the IM SDK starts with: where it keeps its files and how it notifies.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context);
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        options.statusBarNotificationConfig = config != null ? config : DemoCache.getNotificationConfig();
        return options;
    }

    /**
     * "nim" under the app's external files directory, or under its internal one when there is
     * no external storage.
     */
    public static String getAppCacheDir(Context context) {
        File root = context.getExternalFilesDir(null);
        return new File(root != null ? root : context.getFilesDir(), "nim").getAbsolutePath();
    }
}
