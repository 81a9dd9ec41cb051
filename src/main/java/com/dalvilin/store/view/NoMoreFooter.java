/*
 * Footer for a SpringView pull-up list that shows a "no more" text when the pull reaches its limit
 * and when the finish animation runs. getView must be called before the other callbacks because it
 * is where footerTitle is found. The start, drop and pre-drag callbacks are left empty.
 */
package com.dalvilin.store.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseFooter;
import com.dalvilin.store.R;

public class NoMoreFooter  extends BaseFooter {

    private int progressResId ;
    private Context context;

    private TextView footerTitle;

    public NoMoreFooter(Context context) {

        this(context,R.drawable.progress_small);
    }

    public NoMoreFooter(Context context, int progressResId) {

        this.context = context;
        this.progressResId = progressResId;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, inflate adds the layout to viewGroup and returns viewGroup
        // itself, so the title lookup and the returned view both refer to the parent.
        View view = inflater.inflate(R.layout.default_footer, viewGroup, true);
        footerTitle = (TextView) view.findViewById(R.id.default_footer_title);
        return view;
    }

    @Override
    public void onLimitDes(View rootView, boolean isPullUpState) {

        footerTitle.setText("没有更多了");

    }



    @Override
    public void onFinishAnim() {
        footerTitle.setText("没有更多了");
        footerTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartAnim() {

    }

    @Override
    public void onDropAnim(View rootView, int headerHeight) {

    }

    @Override
    public void onPreDrag(View rootView) {

    }
}
