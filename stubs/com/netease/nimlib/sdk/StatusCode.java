// Stand-in for the NetEase IM (nimlib) SDK: the online status of the IM login.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, PWD_ERROR;

    /** Whether the SDK gives up logging in again by itself after this status. */
    public boolean wontAutoLogin() { return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR; }
}
