package com.lzy.imagepicker;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {
    /** Columns of the image grid. */
    public static final int COLUMNS = 4;

    /** Gap between grid cells, in px (2dp). */
    public static int getItemSpacing(Context context) {
        return (int) (2 * getDisplayMetrics(context).density);
    }

    /** Width (and height) of one grid cell: the screen width shared by COLUMNS cells and their gaps. */
    public static int getImageItemWidth(Context context) {
        return (getDisplayMetrics(context).widthPixels - getItemSpacing(context) * (COLUMNS - 1)) / COLUMNS;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
