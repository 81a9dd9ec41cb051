// Stand-in for the Umeng share SDK: takes the application context, which nothing here reads back.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    public static void setContext(Context context) {}
}
