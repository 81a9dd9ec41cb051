/*
 * Adds nothing to RollViewPager; it passes the dots and click listener straight to its
 * constructor.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The store page's carousel: a RollViewPager.
 */
public class RollViewNewPager extends RollViewPager {
    public RollViewNewPager(Context context, List<View> dots, OnItemClickListener listener) {
        super(context, dots, listener);
    }
}
