/*
 * Rebuilds the push message from the JSON in the MSG extra and reports a tap or a dismissal to the
 * push SDK's tracker. On a tap, it also brings the app's launch screen to the front.
 */
package com.dalvilin.store.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送通知的点击（ACTION 10）与删除（ACTION 11）：统计，点击时打开应用。
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            UMessage msg = new UMessage(new JSONObject(intent.getStringExtra("MSG")));
            // A missing ACTION extra gives -1, which matches no case, so nothing is tracked.
            switch (intent.getIntExtra("ACTION", -1)) {
                case 10:
                    UTrack.getInstance(context).trackMsgClick(msg);
                    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    // NEW_TASK is required because a receiver's context is not an activity.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                    break;
                case 11:
                    UTrack.getInstance(context).trackMsgDismissed(msg);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
