/*
 * Turns an incoming push broadcast into one status-bar notification for the app. onReceive reads
 * the "alert" string extra and hands it to showNotification. That method titles the notification
 * with the app's label and shows the alert as ticker and body text. It also plays the default
 * notification sound and opens the app's launch activity when tapped. Every notification is posted
 * under the same NOTIFICATION_ID, so a new push replaces the one still shown rather than stacking.
 */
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
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class GCMPushBroadCast extends BroadcastReceiver {

    protected static int requestCode = 0x16d;
    protected static int NOTIFICATION_ID = 0x155;
    protected NotificationManager notificationManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("info", "gcmpush onreceive");
        String alert = intent.getStringExtra("alert");
        showNotification(context, alert, true);
    }

    public void showNotification(Context context, String title, boolean autoCancel) {
        // The manager is fetched once per receiver instance and reused on later calls on that
        // instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            PackageManager pm = context.getPackageManager();
            String appName = (String) pm.getApplicationLabel(context.getApplicationInfo());
            String packageName = context.getApplicationInfo().packageName;
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                    .setSound(defaultSoundUri).setWhen(System.currentTimeMillis()).setAutoCancel(true);
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            // NOTIFICATION_ID doubles as the request code, and with FLAG_UPDATE_CURRENT an
            // existing matching PendingIntent is kept and its extras are updated.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(appName);
            builder.setTicker(title);
            builder.setContentText(title);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
