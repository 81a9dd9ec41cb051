/*
 * Posts a notification for each message delivered as JSON in the "UmengMsg" extra, keeping at most
 * one of these on screen. onStartCommand parses the message and reports the previously shown
 * message as dismissed through UTrack. It then calls postNotification, which clears all of the
 * app's notifications, builds the new one and stores the message in the static lastMessage.
 * Tapping the notification or swiping it away fires a broadcast to NotificationBroadcast. That
 * broadcast carries the raw message JSON and an ACTION code, built by createClickIntent or
 * createDismissIntent.
 */
package com.dalvilin.store.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dalvilin.store.R;
import com.dalvilin.store.broadcast.NotificationBroadcast;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {
    private static final String TAG = UmengNotificationService.class.getName();
    /**
     * Shared across instances: postNotification sets it, and the next onStartCommand reads it to
     * report the message being replaced.
     */
    public static UMessage lastMessage;

    @Override public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent, and then nothing is done beyond the
        // default handling.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String message = intent.getStringExtra("UmengMsg");
        try {
            UMessage msg = new UMessage(new JSONObject(message));
            // This runs before postNotification overwrites lastMessage and cancels its
            // notification, so the old message is reported first.
            if (lastMessage != null) {
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(lastMessage);
            }
            postNotification(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void postNotification(UMessage msg) {
        Random random = new Random(System.nanoTime());
        int notificationId = random.nextInt();
        lastMessage = msg;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll(); //取消所有Notifi通知
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true);
        Notification notification = builder.getNotification();
        PendingIntent clickIntent = createClickIntent(this, msg);
        notification.deleteIntent = createDismissIntent(this, msg);
        notification.contentIntent = clickIntent;
        notificationManager.notify(notificationId, notification);
    }

    public PendingIntent createClickIntent(Context c, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(c, NotificationBroadcast.class);
        intent.putExtra("MSG", msg.getRaw().toString());
        // ACTION 10 marks a click, and createDismissIntent uses 11 for a dismissal.
        intent.putExtra("ACTION", 10);
        PendingIntent pIntent = PendingIntent.getBroadcast(c, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pIntent;
    }

    public PendingIntent createDismissIntent(Context c, UMessage msg) {
        Intent intent = new Intent();
        intent.setClass(c, NotificationBroadcast.class);
        intent.putExtra("MSG", msg.getRaw().toString());
        intent.putExtra("ACTION", 11);
        // The request code is the current time truncated to int plus one, while the click intent
        // uses the time without the offset. The two PendingIntents built in the same millisecond
        // therefore differ and do not cancel each other under FLAG_CANCEL_CURRENT.
        PendingIntent pIntent = PendingIntent.getBroadcast(c, (int) (System.currentTimeMillis() + 1),
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pIntent;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported.
        return null;
    }

}
