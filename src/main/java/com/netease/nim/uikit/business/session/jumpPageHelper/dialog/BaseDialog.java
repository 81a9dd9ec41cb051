/*
 * Dialog base that builds its view during construction. Both constructors run init. It makes the
 * dialog cancelable, inflates the layout from setContent, passes it to the abstract initView, sets
 * it as content, then calls initData. show(Activity) widens the window afterwards.
 */
package com.netease.nim.uikit.business.session.jumpPageHelper.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog{

    public BaseDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // These abstract hooks run inside the superclass constructor, before any field assignments
        // in a subclass constructor body.
        initView(context);
        initData();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(setContent(),null);
        initView(view,context);
        setContentView(view);
    }

    // 显示后将对话框宽度设为屏幕宽度
    public void show(Activity activity){
        show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Width becomes the display width in pixels, e.g. 1080 on a 1080-wide screen; height is
        // unchanged.
        lp.width = size.x;
        getWindow().setAttributes(lp);
    }

    public abstract int setContent();

    public abstract void initView(View view,Context context);

    public abstract void initData();

}
