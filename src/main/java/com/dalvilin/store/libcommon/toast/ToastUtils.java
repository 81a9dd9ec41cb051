/*
 * Shows toasts through static helpers. showShort and showShortText make a new toast on each call,
 * and showRepeated reuses one toast and only swaps its text. showTimed reuses a second toast that
 * a Handler task cancels after a delay, and each call restarts that delay.
 */
package com.dalvilin.store.libcommon.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class  ToastUtils {
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that first loads
     * this class.
     */
    private static Handler handler =  new Handler();
    private static Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            timedToast.cancel();
        }
    };
    private static Toast toast;
    private static Toast timedToast;
    public static void showShort(Context context, int msgId)
    {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }
    public static void showShortText(Context context, String str)
    {
        // Empty text shows nothing.
        if(!str.equals(""))
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
    public static void showRepeated(Context context,String str){
        // The first non-empty text creates the shared toast, and later calls change its text.
        // Empty text re-shows the current toast, or shows nothing if no toast exists yet.
        if(toast==null){
            if(!str.equals(""))
                toast=Toast.makeText(context, str, Toast.LENGTH_SHORT);
        }else
        if(!str.equals(""))
            toast.setText(str);
        if(toast!=null)
            toast.show();
    }
    public static void showTimed(final Context context, String str,int time){
        // Removing the pending cancel first means only the latest call's delay counts, so rapid
        // calls keep one toast visible.
        handler.removeCallbacks(dismissTask);
        if(timedToast!=null)
            timedToast.setText(str);
        else
            timedToast= Toast.makeText(context,str,Toast.LENGTH_SHORT);
        handler.postDelayed(dismissTask,2000);
        timedToast.show();
    }
    public static void showTimedResource(Context context,int resId,int time){
        // Resolves the resource to text, then delegates to showTimed.
        showTimed(context, context.getString(resId), time);
    }
}
