/*
 * Wraps android.util.Log behind a single tag and a level threshold: each gated method logs only
 * when logLevel is at least its own level. startTimer and logElapsed share lastTimestamp to time
 * stretches of work, writeLog appends through FileUtils under a lock, and logList, logArray and
 * logLong spread larger content over several entries.
 */
package com.dalvilin.store.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class LogUtils {
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_FATAL = 6;
    /**
     * The OR of 6, 5, 4, 3, 2 and 1 is 7, one above LEVEL_FATAL, so with this value every level
     * check passes.
     */
    public static final int LEVEL_ALL = LEVEL_FATAL | LEVEL_ERROR | LEVEL_WARN | LEVEL_INFO | LEVEL_DEBUG | LEVEL_VERBOSE;

    private static String tag = "huiyun";
    /**
     * Private and never reassigned in this class, so logLevel stays LEVEL_ALL and every gated call
     * here emits.
     */
    private static int logLevel = LogUtils.LEVEL_ALL;
    private static long lastTimestamp = 0;
    private static final Object toLogFileLock = new Object();

    public static void verbose(String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_VERBOSE){
            Log.v(tag, s);
        }
    }

    public static void debug(String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_DEBUG)
            Log.d(tag, s);
    }

    public static void info(String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_INFO)
            Log.i(tag, s);
    }

    public static void warn(String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_WARN)
            Log.w(tag, s);
    }

    public static void warn(final Throwable t)
    {
        if (LogUtils.logLevel >= LogUtils.LEVEL_WARN)
            Log.w(tag, "", t);
    }

    public static void warn(String s, final Throwable t)
    {
        // A null message drops the entry, throwable included; error(String, Throwable) behaves the
        // same way.
        if (s != null) {
            if (LogUtils.logLevel >= LogUtils.LEVEL_WARN)
                Log.w(tag, s, t);
        }
    }

    public static void error(String s)
    {
        if (LogUtils.logLevel >= LogUtils.LEVEL_ERROR)
            Log.e(tag, s);
    }

    /**
     * printBanner and print write to standard output rather than Log, gated at the error level.
     */
    public static void printBanner(String s)
    {
        if (LogUtils.logLevel >= LogUtils.LEVEL_ERROR)
            System.out.println("----------" + s + "----------");
    }

    public static void print(String s)
    {
        if (LogUtils.logLevel >= LogUtils.LEVEL_ERROR)
            System.out.println(s);
    }

    public static void error(final Throwable t)
    {
        if (LogUtils.logLevel >= LogUtils.LEVEL_ERROR)
            Log.e(tag, "", t);
    }

    public static void error(String s, final Throwable t)
    {
        if (s != null) {
            if (LogUtils.logLevel >= LogUtils.LEVEL_ERROR)
                Log.e(tag, s, t);
        }
    }

    public static void verbose(String tg, String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_VERBOSE) {
            Log.v(tg, s);
        }
    }

    public static void debug(String tg, String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_DEBUG)
            Log.d(tg, s);
    }

    public static void info(String tg, String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_INFO)
            Log.i(tg, s);
    }

    public static void warn(String tg, String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_WARN)
            Log.w(tg, s);
    }

    public static void error(String tg, String s) {
        if (LogUtils.logLevel >= LogUtils.LEVEL_ERROR)
            Log.e(tg, s);
    }

    public static void writeLog(String tg, String s) {
        writeLogToFile(tg, s, true);
    }

    public static void writeLogToFile(String tg, String s, boolean append) {
        // Writes are serialized on toLogFileLock so concurrent threads do not interleave their
        // appends.
        synchronized (LogUtils.toLogFileLock) {
            FileUtils.appendText(tg + "\r\n", s, append);
        }
    }

    /**
     * Resets the shared timestamp; the start message is logged at error level only when s is
     * non-empty.
     */
    public static void startTimer(String s) {
        LogUtils.lastTimestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(s)) {
            LogUtils.error("[Started："+LogUtils.lastTimestamp+"]" + s);
        }
    }

    /**
     * Each call reports the time since the last startTimer or logElapsed and restarts the clock,
     * giving lap times: calls at 1000 and 1350 ms after a start log 1000 and 350. Without
     * startTimer the base is 0, so the first figure is the whole epoch time in milliseconds.
     */
    public static void logElapsed(String s) {
        long current = System.currentTimeMillis();
        long time = current - LogUtils.lastTimestamp;
        LogUtils.lastTimestamp = current;
        LogUtils.error("[Elapsed："+time+"]" + s);
    }

    public static <T> void logList(List<T> list) {
        // Null or empty input logs nothing; otherwise the entries go out at info level as
        // index:value between begin and end markers.
        if (list == null || list.size() < 1) {
            return;
        }

        int len = list.size();

        LogUtils.info("---begin---");
        for(int i = 0;i<len;i++){
            LogUtils.info(i + ":" + list.get(i).toString());
        }
        LogUtils.info("---end---");
    }

    public static <T> void logArray(T[] items) {
        if (items == null || items.length < 1) {
            return;
        }

        int len = items.length;

        LogUtils.info("---begin---");
        for(int i = 0;i<len;i++){
            LogUtils.info(i + ":" + items[i].toString());
        }
        LogUtils.info("---end---");
    }

    /**
     * Long text is cut into chunks of 2001 minus the tag length and logged at debug level with no
     * level check: with the tag "net" a 5000-character string becomes pieces of 1998, 1998 and
     * 1004 characters.
     */
    public static void logLong(String tg, String str) {
        int segmentSize = 3 * 667;
        int tagsize = segmentSize - tg.length();
        while (str.length() > tagsize) {
            Log.d(tg, str.substring(0, tagsize));
            str = str.substring(tagsize);
        }
        Log.d(tg, str);
    }
}
