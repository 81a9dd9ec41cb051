// Stand-in for the SpringView library (liaoinstan): base of the pull-up footers.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseFooter implements SpringView.DragHander {
}
