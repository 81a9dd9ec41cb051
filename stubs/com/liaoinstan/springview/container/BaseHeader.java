// Stand-in for the SpringView library (liaoinstan): base of the pull-down headers.
package com.liaoinstan.springview.container;

import android.view.View;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseHeader implements SpringView.DragHander {
    protected static final int VISIBLE = View.VISIBLE, INVISIBLE = View.INVISIBLE;
}
