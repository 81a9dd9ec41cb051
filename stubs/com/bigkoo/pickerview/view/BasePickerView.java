// Stand-in for Android-PickerView (bigkoo): a bottom panel laid over the activity's window. Its top is the caller's custom layout (or a 取消 / title / 确定 bar), and the wheel sits below; confirming hands the selection to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {
    protected final Context context;
    private final FrameLayout root;
    protected final LinearLayout contentContainer;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, String title) {
        this.context = context;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dismiss(); }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        contentContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A non-zero layout puts the custom view above the wheel that the subclass appends; the
        // library instead uses the custom layout in place of its whole picker layout and expects
        // the wheel inside it.
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (customListener != null) customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button("取消", false));
            TextView titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(title);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            bar.addView(button("确定", true));
            contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView button(String text, final boolean submit) {
        TextView button = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit) returnData();
                dismiss();
            }
        });
        return button;
    }

    /** Hands the wheel's current selection to the listener. */
    public abstract void returnData();

    /**
     * Adds the panel to the decor view at once, and dismiss removes it at once; the library slides
     * the panel in from the bottom and out again with an animation.
     */
    public void show() {
        if (root.getParent() == null) ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(root);
    }

    public void dismiss() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    /** This picker always lays itself over the activity, never in a dialog of its own. */
    public Dialog getDialog() { return null; }

    public ViewGroup getDialogContainerLayout() { return contentContainer; }
}
