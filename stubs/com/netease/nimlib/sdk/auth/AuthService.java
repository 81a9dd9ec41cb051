// Stand-in for the NetEase IM (nimlib) SDK: login service (NIMClient.getService gives an inert one).
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
