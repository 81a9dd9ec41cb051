package com.dalvilin.store.libcommon.event;

/**
 * Posted when the server rejects the login. type 0 not logged in, 1 token expired, 1018 token
 * invalid.
 */
public class TokenErrorEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
