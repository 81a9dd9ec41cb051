// Stand-in for the NetEase IM UIKit: loading of its pinyin tables for contact search, which nothing here searches.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {
    public static void init(Context context) {}
    public static void validate() {}
}
