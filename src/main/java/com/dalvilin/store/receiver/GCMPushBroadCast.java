package com.dalvilin.store.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.ad;
import android.util.Log;

public class GCMPushBroadCast extends BroadcastReceiver {

    protected static int requestCode = 0x16d;
    protected static int NOTIFICATION_ID = 0x155;
    protected NotificationManager notificationManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("info", "gcmpush onreceive");
        String token = intent.getStringExtra("alert");
        showNotification(context, token, true);
    }

    public void showNotification(Context context, String title, boolean autoCancel) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            PackageManager pm = context.getPackageManager();
            String appName = (String) pm.getApplicationLabel(context.getApplicationInfo());
            String packageName = context.getApplicationInfo().packageName;
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ad.e_2 builder = new ad.e_2(context).a(context.getApplicationInfo().icon)
                    .a(defaultSoundUri).a(System.currentTimeMillis()).f(true);
            Intent tmpIntent = pm.getLaunchIntentForPackage(packageName);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, tmpIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.a((CharSequence) appName);
            builder.e((CharSequence) title);
            builder.b((CharSequence) title);
            builder.a(pendingIntent);
            Notification notification = builder.c();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
