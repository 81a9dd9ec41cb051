// Stand-in for the uuzuche ZXing scanner library (a camera device): setup has nothing to do, as no scanner is started here.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {}
}
