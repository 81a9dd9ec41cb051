/*
 * Shrinks ViewPager pages vertically as they leave the centre: scaleY is 1 - |position| within ±1,
 * never below 0.9, and 0.9 further out.
 */
package com.dalvilin.store.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 自定义ViewPager动画
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleY(MIN_SCALE);
        }else if(position <= 1){
            page.setScaleY(Math.max(MIN_SCALE, 1.f - Math.abs(position)));
        }else {
            page.setScaleY(MIN_SCALE);
        }
    }
}
