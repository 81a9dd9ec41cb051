package com.netease.nim.demo.common.util.sys;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public class SysInfoUtil {

    /**
     * Whether one of the app's tasks has an activity of this app on top, i.e. its stack can be
     * resumed as it was.
     */
    public static boolean stackResumed(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            ComponentName top = task.getTaskInfo().topActivity;
            if (top != null && context.getPackageName().equals(top.getPackageName())) return true;
        }
        return false;
    }
}
