// Stand-in for the NetEase IM (nimlib) SDK: login status events (NIMClient.getService gives an inert one, as no status ever changes here).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
