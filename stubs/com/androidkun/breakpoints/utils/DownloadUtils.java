// Stand-in for the androidkun breakpoints download library: starts and pauses downloads in DownloadService.
package com.androidkun.breakpoints.utils;

import android.content.Context;
import android.content.Intent;

import com.androidkun.breakpoints.services.DownloadService;

public class DownloadUtils {
    /**
     * downloadThreadCount is ignored in this stub, which always uses one connection; the library
     * splits the download across that many threads.
     */
    public static void downLoad(Context context, String url, String savePath, String fileName, int downloadThreadCount) {
        context.startService(new Intent(context, DownloadService.class).setAction(DownloadService.ACTION_START)
                .putExtra("url", url).putExtra("savePath", savePath).putExtra("fileName", fileName));
    }

    public static void pauseDownLoad(Context context, String url) {
        context.startService(new Intent(context, DownloadService.class).setAction(DownloadService.ACTION_PAUSE).putExtra("url", url));
    }
}
