// Stand-in for the zhy AutoLayout library's AutoUtils: views keep the dp sizes their layouts give them, so there is nothing to rescale.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void auto(View view) {}
    public static void autoSize(View view) {}
}
