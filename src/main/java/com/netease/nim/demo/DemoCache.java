package com.netease.nim.demo;

import android.content.Context;

import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The IM side's process-wide state: the application context, the logged-in IM account, and the
 * default status-bar notification settings (a tap opens the main page, which opens the chat).
 */
public class DemoCache {
    private static Context context;
    private static String account;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void clear() {
        account = null;
    }

    public static synchronized StatusBarNotificationConfig getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
            notificationConfig.notificationEntrance = MainPageHeadV3Activity.class;
        }
        return notificationConfig;
    }
}
