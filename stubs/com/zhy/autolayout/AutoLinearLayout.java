// Stand-in for the zhy AutoLayout library: a plain LinearLayout (this project's layouts are written in dp, so nothing is rescaled).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
