/*
 * Spinner dialog built in code. A ProgressBar is its whole content, and touches outside do not
 * close it.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中的转圈框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows once; does nothing while the activity is finishing.
     */
    public void showFromActivity(Activity activity) {
        // The isShowing check stops repeated calls from stacking. The finishing check avoids
        // opening a window for an activity that is going away.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }
}
