// Stand-in for the Umeng push SDK: there is no push server here, so registering and setting an alias report failure and no message ever arrives; the handlers are kept as set.
package com.umeng.message;

import android.content.Context;

import com.taobao.accs.ACCSManager;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
            ACCSManager.mContext = context.getApplicationContext();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {}
    public void setNotificationPlaySound(int mode) {}
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private IUmengRegisterCallback registerCallback;

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }
    public UmengMessageHandler getMessageHandler() { return messageHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { clickHandler = handler; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return clickHandler; }
    public void onAppStart() {}

    /** Empty until the device is registered, which never happens without a push server. */
    public String getRegistrationId() { return ""; }

    public void register(IUmengRegisterCallback callback) { registerCallback = callback; callback.onFailure("-1", "no push server"); }

    /** The callback of the last register call (a push server would answer it with the device token). */
    public IUmengRegisterCallback getRegisterCallback() { return registerCallback; }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) { callback.onMessage(false, "no push server"); }
}
