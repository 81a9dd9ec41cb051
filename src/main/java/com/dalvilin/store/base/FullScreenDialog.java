/*
 * Builds a dialog from a subclass layout and stretches it to the full screen size when shown. Both
 * constructors run initWindow, which makes the dialog cancelable (also by touching outside) and
 * calls getLayoutId and initViews before setContentView. Those calls happen inside the subclass's
 * super(...) call, so they run before the subclass's own field initializers. showFromActivity
 * shows the dialog first, then sizes the window from the activity's display and records the owner
 * activity, and only then calls initData.
 */
package com.dalvilin.store.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 文件描述：宽高充满屏幕的dialog
 */
public abstract class FullScreenDialog extends Dialog{

    public FullScreenDialog(@NonNull Context context) {
        super(context);
        initWindow(context);
    }

    public FullScreenDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    private void initWindow(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initContentView(context);
    }

    private void initContentView(Context context){
        View view =LayoutInflater.from(context).inflate(getLayoutId(),null);
        initViews(view,context);
        setContentView(view);
    }

    public void showFromActivity(Activity activity){
        show();
        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        Point point = new Point();
        d.getSize(point);
        p.width = point.x; //宽度设置为屏幕
        p.height = point.y;

        getWindow().setAttributes(p);     //设置生效
        setOwnerActivity(activity);
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view,Context context);

    public abstract void initData();
}
