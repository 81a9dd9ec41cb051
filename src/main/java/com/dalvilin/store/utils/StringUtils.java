package com.dalvilin.store.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Date;

public class StringUtils {
    private static final long CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /**
     * Null, empty or only blanks.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * Dials at once when CALL_PHONE is granted. Otherwise asks for it with requestCode, and the
     * activity dials in onRequestPermissionsResult.
     */
    public static void callPhone(Activity activity, String phone, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        }
    }

    /**
     * text with every occurrence of keyword in color.
     */
    public static SpannableString highlightKeyword(int color, String text, String keyword) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (isEmpty(keyword) || text == null) {
            return result;
        }
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            result.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * A date range is valid when start is not after end.
     */
    public static boolean isStartNotAfterEnd(Date start, Date end) {
        return !start.after(end);
    }

    /**
     * Whether pageUrl has startUrl's scheme, host and port; false when either is null.
     */
    public static boolean isSameOrigin(String startUrl, String pageUrl) {
        if (startUrl == null || pageUrl == null) {
            return false;
        }
        Uri start = Uri.parse(startUrl);
        Uri page = Uri.parse(pageUrl);
        return start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getScheme() != null && start.getScheme().equals(page.getScheme())
                && start.getPort() == page.getPort();
    }

    /**
     * False for a second click within one second of the last accepted one.
     */
    public static synchronized boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
