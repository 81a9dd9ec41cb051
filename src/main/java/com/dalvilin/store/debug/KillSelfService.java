/*
 * Waits a delay taken from the start intent's "Delayed" extra (2000 ms if absent), then opens the
 * launch activity of the package named in "PackageName" and stops itself for that start request.
 * The target package and start id are copied into final locals, so each posted Runnable keeps the
 * values of its own start call.
 */
package com.dalvilin.store.debug;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 说明：延时后重新启动指定包的服务
 */
public class KillSelfService extends Service {

    private static long delayMillis = 2000;
    private Handler handler = new Handler();
    private String packageName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        delayMillis = intent.getLongExtra("Delayed", 2000);
        packageName=intent.getStringExtra("PackageName");
        final String targetPackage = packageName;
        final int requestId = startId;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //自动重启

                Intent appIntent = getPackageManager().getLaunchIntentForPackage(
                        targetPackage);
                startActivity(appIntent);

                stopSelf(requestId);
            }
        }, delayMillis);

        // START_REDELIVER_INTENT makes the system deliver this intent again if the process dies
        // before stopSelf(requestId), so the delayed launch is scheduled again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
