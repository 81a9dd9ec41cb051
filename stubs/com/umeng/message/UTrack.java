// Stand-in for the Umeng push SDK: alias and click tracking, which have no push server to go to here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) { return INSTANCE; }

    public void trackMsgClick(UMessage msg) {}
    public void trackMsgDismissed(UMessage msg) {}
    public void setClearPrevMessage(boolean clear) {}
}
