// Stand-in for the NetEase IM UIKit: the post-login data sync, which never runs without an IM server.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.Observer;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

    public static LoginSyncDataStatusObserver getInstance() { return INSTANCE; }

    /** Returns whether the sync has already completed (it never has). */
    public boolean observeSyncDataCompletedEvent(Observer<Void> observer) { return false; }
}
