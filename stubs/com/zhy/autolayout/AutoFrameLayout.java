// Stand-in for the zhy AutoLayout library: a plain FrameLayout (this project's layouts are written in dp, so nothing is rescaled).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
