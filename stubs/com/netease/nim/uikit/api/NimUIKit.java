// Stand-in for the NetEase IM UIKit: there is no IM server here, so a login never completes and no chat screen opens.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * init only sets the flag isInitComplete reads, the setters keep nothing, and login never calls
 * its callback, where the UIKit answers with onSuccess or onFailed.
 */
public class NimUIKit {
    private static boolean initDone;

    public static void init(Context context, UIKitOptions options) { initDone = true; }
    public static boolean isInitComplete() { return initDone; }
    public static void setLocationProvider(LocationProvider provider) {}
    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {}
    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {}
    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {}
    public static void setContactEventListener(ContactEventListener listener) {}
    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {}
    public static void startP2PSession(Context context, String account, IMMessage anchor) {}
}
