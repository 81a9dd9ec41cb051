package com.netease.nim.demo.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * Opens chats, and sets up how the one-to-one chat page looks.
 */
public class SessionHelper {

    public static void init() {
        NimUIKit.setCommonP2PSessionCustomization(new SessionCustomization());
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account, null);
    }
}
