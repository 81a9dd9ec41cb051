/*
 * A dialog built like FullScreenDialog, but showFromActivity stretches only the width to the
 * screen and leaves the height as the window's attributes have it. The constructors inflate the
 * subclass layout and call initViews during super-construction, before the subclass fields are
 * set. initData moves into onCreate, which the platform runs on the first show, so it runs once
 * per instance. showFromActivity shows the dialog before setting the width, and it sets no owner
 * activity.
 */
package com.dalvilin.store.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 文件描述：宽充满屏幕的dialog
 */
public abstract class WidthDialog extends Dialog{

    public WidthDialog(@NonNull Context context) {
        super(context);
        initWindow(context);
    }

    public WidthDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    private void initWindow(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initContentView(context);
    }

    /**
     * initData runs once, when the dialog is first shown: after the subclass fields (such as the
     * Handler that its requests answer to) are initialized.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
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
        p.width = point.x;


        getWindow().setAttributes(p);     //设置生效
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view,Context context);

    public abstract void initData();

}
