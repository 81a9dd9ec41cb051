/*
 * Stores the chat user's nickname and avatar in shared preferences under fixed keys, through one
 * shared instance, and reads empty values back as null.
 */
package com.dalvilin.store.utils;

import com.dalvilin.store.libcommon.toast.SharedPrefs;

/**
 * The chat user's own nick and avatar.
 */
public class PreferencesUtils {
    private static final String NICKNAME = "chat_nickname";
    private static final String AVATAR = "chat_avatar";
    /**
     * The instance holds no state of its own; every value lives in SharedPrefs.
     */
    private static final PreferencesUtils INSTANCE = new PreferencesUtils();

    public static PreferencesUtils getInstance() {
        return INSTANCE;
    }

    public void saveNickname(String nickname) {
        SharedPrefs.putString(NICKNAME, nickname);
    }

    /**
     * Null when unset.
     */
    public String getNickname() {
        return get(NICKNAME);
    }

    public void saveAvatar(String avatar) {
        SharedPrefs.putString(AVATAR, avatar);
    }

    public String getAvatar() {
        return get(AVATAR);
    }

    private String get(String key) {
        String value = SharedPrefs.getString(key);
        // An empty stored value reads as null, so saving "" looks the same as never saving.
        return value.isEmpty() ? null : value;
    }

    public void clear() {
        SharedPrefs.removeDefault(NICKNAME);
        SharedPrefs.removeDefault(AVATAR);
    }
}
