/*
 * FragmentActivity base that replaces LinearLayout, FrameLayout and RelativeLayout tags with
 * AutoLayout containers during inflation. It is the same swap as the RxAppCompatActivity base, for
 * screens that use support fragments.
 */
package com.dalvilin.store.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AutoLayoutV4Activity extends FragmentActivity {

    // 这些标签在创建时替换为 AutoLayout 对应的布局
    private static final String LINEAR_LAYOUT_TAG="LinearLayout";
    private static final String FRAME_LAYOUT_TAG="FrameLayout";
    private static final String RELATIVE_LAYOUT_TAG = "RelativeLayout";

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        View view = null;
        // Exact, unqualified tag names only; the three checks are independent, but the names
        // differ, so at most one matches.
        if(name.equals(FRAME_LAYOUT_TAG)) {
            view = new AutoFrameLayout(context,attrs);
        }
        if(name.equals(LINEAR_LAYOUT_TAG)) {
            view=new AutoLinearLayout(context,attrs);
        }
        if(name.equals(RELATIVE_LAYOUT_TAG)) {
            view = new AutoRelativeLayout(context, attrs);
        }

        if (view != null) return view;
        return super.onCreateView(name, context, attrs);
    }

}
