// Stand-in for the lmj password input library: shows an InputPwdView in a dialog at the bottom of the screen.
package com.lmj.mypwdinputlibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Wraps one titleless Dialog around one InputPwdView; show() empties the field, pins a full-width
 * window to the bottom and applies only a non-zero animation.
 */
public class MyInputPwdUtil {
    private final Dialog dialog;
    private final InputPwdView view;
    private final MyInputDialogBuilder builder = new MyInputDialogBuilder();

    public MyInputPwdUtil(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = new InputPwdView(context);
        dialog.setContentView(view);
    }

    public MyInputDialogBuilder getMyInputDialogBuilder() { return builder; }

    public void setListener(InputPwdView.InputPwdListener listener) { view.setListener(listener); }

    public void show() {
        view.clear();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.animStyle != 0) window.setWindowAnimations(builder.animStyle);
        }
        dialog.show();
    }

    public void hide() { dialog.dismiss(); }
}
