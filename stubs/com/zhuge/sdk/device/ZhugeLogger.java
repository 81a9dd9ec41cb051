// Stand-in for the Zhuge analytics SDK's logger: writes to the Android log.
package com.zhuge.sdk.device;

import android.util.Log;

public class ZhugeLogger {
    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
