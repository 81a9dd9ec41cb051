package com.netease.nim.demo.config.preference;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings: the on/off switch (on by default) and the saved
 * status-bar config. The config is kept as JSON; the activity it opens is not stored and always
 * comes from DemoCache.
 */
public class UserPreferences {
    private static final String KEY_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_CONFIG = "status_bar_config";
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass() == Class.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static boolean getNotificationToggle() {
        return Preferences.prefs().getBoolean(KEY_TOGGLE, true);
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        String json = Preferences.prefs().getString(KEY_STATUS_CONFIG, null);
        if (json == null) return null;
        StatusBarNotificationConfig config = GSON.fromJson(json, StatusBarNotificationConfig.class);
        config.notificationEntrance = DemoCache.getNotificationConfig().notificationEntrance;
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        Preferences.prefs().edit().putString(KEY_STATUS_CONFIG, GSON.toJson(config)).apply();
    }
}
