/*
 * Chooses grid span sizes from the list's parity: with an even count every item takes one span,
 * and with an odd count item 0 takes two spans and the others take one.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.support.v7.widget.GridLayoutManager;

import java.util.ArrayList;

class MainPageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainPageFragment fragment;

    final ArrayList list;

    MainPageSpanSizeLookup(MainPageFragment fragment, ArrayList list) {
        super();
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getSpanSize(int position) {
        if (list.size() % 2 == 0) return 1;
        if (position == 0) {
            return 2;
        } else {
            return 1;
        }
    }
}
