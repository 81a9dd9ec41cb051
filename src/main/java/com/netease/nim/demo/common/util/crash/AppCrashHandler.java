/*
 * On the first getInstance, it installs itself as the default uncaught-exception handler and keeps
 * whichever handler was there before. On a crash it writes the thread name and stack trace to a
 * timestamped file in the cache directory's crash folder. It then calls the kept handler, so the
 * usual crash handling still runs.
 */
package com.netease.nim.demo.common.util.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Uncaught exceptions are written to crash/crash-&lt;time&gt;.log in the app's cache directory, then
 * handed on to the handler that was installed before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AppCrashHandler instance;
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private AppCrashHandler(Context context) {
        this.context = context.getApplicationContext();
        // Read before the replacement below; otherwise this handler would end up handing on to
        // itself.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized AppCrashHandler getInstance(Context context) {
        if (instance == null) instance = new AppCrashHandler(context);
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File dir = new File(context.getCacheDir(), "crash");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")))) {
            out.println("thread: " + thread.getName());
            ex.printStackTrace(out);
        } catch (Exception e) {
            // A failed write is only logged, so the previous handler is still called below.
            Log.e("AppCrashHandler", "crash log not written", e);
        }
        if (previous != null) previous.uncaughtException(thread, ex);
    }
}
