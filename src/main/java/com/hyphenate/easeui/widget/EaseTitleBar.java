/*
 * A RelativeLayout that creates one TextView, keeps it centred, and has setTitle replace its text.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Chat page title bar: a centred title.
 */
public class EaseTitleBar extends RelativeLayout {
    private final TextView titleView;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // A bare number here is in scaled pixels, so the title follows the user's font size
        // setting.
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Wrap-content size plus CENTER_IN_PARENT keeps the title in the middle of the bar at any
        // bar size.
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
