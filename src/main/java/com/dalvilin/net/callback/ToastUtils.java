/*
 * Shows short toasts from text or string resources; the timed variants share one static toast and
 * handler, so each call replaces the shown text and restarts its hide timer instead of stacking
 * toasts.
 */
package com.dalvilin.net.callback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;
    private static Handler handler = new Handler();
    /**
     * Only posted after showToastFor has assigned toast, so cancel never sees null.
     */
    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };

    public static void showToastRes(Context context, int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        if (!text.equals("")) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastFor(Context context, String text, int millisecond) {

        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Dropping the pending hide first means a 3000 ms call followed 1000 ms later by a 2000 ms
        // call hides at 3000 ms total, not earlier.
        handler.removeCallbacks(hideToastRunnable);
        if (toast != null) {
            toast.setText(text);
        } else {
            // Built once with the first caller's context and reused afterwards.
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideToastRunnable, millisecond);

        toast.show();
    }

    public static void showToastResFor(Context context, int resid, int millisecond) {

        showToastFor(context, context.getString(resid), millisecond);
    }


}
