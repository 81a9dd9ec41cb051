package com.netease.nim.demo.login;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * IM logout: leaves the IM server and forgets the saved token and the cached account.
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        Preferences.saveUserToken("");
        DemoCache.clear();
    }
}
