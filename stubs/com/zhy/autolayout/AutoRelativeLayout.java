// Stand-in for the zhy AutoLayout library: a plain RelativeLayout (this project's layouts are written in dp, so nothing is rescaled).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
