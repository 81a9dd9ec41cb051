/*
 * Holds one process-wide instance that pairs the chat SDK's login state with local user data. init
 * must run first, since it stores the application context that the profile manager and the
 * Notifier use. logout goes through the SDK, then clears the name, the profile and the chat
 * database whichever way the SDK replies. pushActivity records which screen a tap on a
 * notification opens.
 */
package com.dalvilin.store;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dalvilin.store.db.ChatDbManager;
import com.dalvilin.store.user.UserProfileManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.lang.ref.WeakReference;

/**
 * The chat (IM) side of the signed-in user: chat login state, profile, notifications.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private final UserProfileManager profileManager = new UserProfileManager();
    private final Notifier notifier = new Notifier();
    private Context context;
    private String username;
    /**
     * Held weakly so that remembering the last screen does not keep a finished activity in memory.
     */
    private WeakReference<Activity> lastActivity;

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept rather than the one passed in, so the singleton holds no
        // activity.
        this.context = context.getApplicationContext();
        profileManager.init(this.context);
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String username) {
        this.username = username;
    }

    /**
     * The name set before the chat login, else the SDK's current user.
     */
    public String getCurrentUserName() {
        // Once reset has cleared the stored name, this falls back to the SDK's user.
        return username != null ? username : EMClient.getInstance().getCurrentUser();
    }

    public UserProfileManager getProfileManager() {
        return profileManager;
    }

    /**
     * The screen a new-message notification opens.
     */
    public void pushActivity(Activity activity) {
        lastActivity = new WeakReference<>(activity);
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * Leaves the chat server and drops the local chat data; callback may be null.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // reset runs before the caller's callback on both success and error, so local data
                // is dropped even when the server logout fails.
                reset();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String message) {
                reset();
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    private void reset() {
        username = null;
        profileManager.logout();
        ChatDbManager.getInstance().close();
    }

    /**
     * An inner class, so it reads the outer context; onNewMsg depends on init having run.
     */
    public class Notifier {
        private static final String CHANNEL = "chat";

        /**
         * Posts one notification for the message; tapping it opens the last pushed screen.
         */
        public void onNewMsg(EMMessage message) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // Channels exist only from API 26 on; creating the same channel again on later
                // messages leaves it in place.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText("您有一条新消息")
                    .setAutoCancel(true);
            // If no screen was pushed, or it has been garbage-collected, the notification gets no
            // tap action.
            Activity activity = lastActivity == null ? null : lastActivity.get();
            if (activity != null) {
                builder.setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, activity.getClass()), PendingIntent.FLAG_IMMUTABLE));
            }
            // Every message uses the same id, so a new notification replaces the previous one
            // instead of stacking.
            manager.notify(CHANNEL.hashCode(), builder.build());
        }
    }
}
