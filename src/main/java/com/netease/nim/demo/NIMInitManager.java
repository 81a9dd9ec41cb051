package com.netease.nim.demo;

import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Global IM observers. While registered, an online status that will not log in again by itself
 * (kicked out, forbidden, wrong password) drops the saved IM login, so the next chat logs in
 * afresh.
 */
public class NIMInitManager {
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private final Observer<StatusCode> onlineStatus = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) LogoutHelper.logout();
        }
    };

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatus, register);
    }
}
