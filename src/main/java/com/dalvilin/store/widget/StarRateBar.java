/*
 * Shows five checkable star views from one inflated layout and checks a leading number of them,
 * counting through the array order star5, star4, star3, star2, star1.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvilin.store.R;

public class StarRateBar extends RelativeLayout {
    private CheckedTextView star5;
    private CheckedTextView star4;
    private CheckedTextView star3;
    private CheckedTextView star2;
    private CheckedTextView star1;
    private CheckedTextView[] stars;

    public StarRateBar(Context context) {
        super(context);
        initViews(context);
    }

    public StarRateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_star_ratebar, null);
        star5 = (CheckedTextView) root.findViewById(R.id.ctvStar5);
        star4 = (CheckedTextView) root.findViewById(R.id.ctvStar4);
        star3 = (CheckedTextView) root.findViewById(R.id.ctvStar3);
        star2 = (CheckedTextView) root.findViewById(R.id.ctvStar2);
        star1 = (CheckedTextView) root.findViewById(R.id.ctvStar1);

        // This order decides which view a count fills first: setStarNum(2) checks star5 and star4,
        // the views with ids ctvStar5 and ctvStar4.
        stars = new CheckedTextView[]{ star5, star4, star3, star2, star1};
        addView(root);

        invalidate();
    }

    /**
     * Counts outside 0 to 5 are clamped, so 7 checks all five and -1 checks none; every star is
     * set on each call, so a smaller count unchecks the rest.
     */
    public void setStarNum(int starNum) {
        if (starNum > 5) {
            starNum = 5;
        }

        if (starNum < 0) {
            starNum = 0;
        }
        for (int i = 0; i < 5; i++) {
            if (i < starNum) {
                stars[i].setChecked(true);
            } else {
                stars[i].setChecked(false);
            }
        }
    }
}
