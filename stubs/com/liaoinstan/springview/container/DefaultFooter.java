// Stand-in for the SpringView library (liaoinstan): the default pull-up footer, a line of text with a spinner while loading.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DefaultFooter extends BaseFooter {
    private final Context context;
    private TextView title;
    private ProgressBar progress;

    public DefaultFooter(Context context) { this.context = context; }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        title = new TextView(context);
        title.setText("查看更多");
        row.addView(progress, new LinearLayout.LayoutParams(2 * pad, 2 * pad));
        row.addView(title);
        return row;
    }

    @Override public void onPreDrag(View rootView) {}
    @Override public void onDropAnim(View rootView, int dy) {}

    @Override
    public void onLimitDes(View rootView, boolean upORdown) { title.setText(upORdown ? "松开载入更多" : "查看更多"); }

    @Override
    public void onStartAnim() {
        title.setText("正在加载");
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        title.setText("查看更多");
        progress.setVisibility(View.GONE);
    }
}
