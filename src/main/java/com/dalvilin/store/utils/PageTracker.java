package com.dalvilin.store.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Page and account statistics, sent to Umeng analytics.
 */
public class PageTracker {

    public static void startPage(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void endPage(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Counts later events for this account.
     */
    public static void trackLogin(Context context, String account) {
        MobclickAgent.onProfileSignIn(account);
    }
}
