package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilin.store.R;

/**
 * Footer for the library base class BaseFooter. titleView and progressBar stay null until getView(inflater,
 * container) runs, so the other overrides need it to have run first.
 */
public class DefaultFooterView extends com.liaoinstan.springview.container.BaseFooter {

    private TextView titleView;
    private ProgressBar progressBar;
    private Context context;
    private int indicatorResId;

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Uses R.drawable.progress_small as the progress indicator.
     */
    public DefaultFooterView(Context context) {
        this(context, R.drawable.progress_small);
    }

    public DefaultFooterView(Context context, int indicatorResId) {
        this.context = context;
        this.indicatorResId = indicatorResId;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true, inflate returns container itself with the footer already added,
        // so the lookups below search the whole container.
        View view = inflater.inflate(R.layout.my_default_footer, container, true);
        titleView = (TextView) view.findViewById(R.id.default_footer_title);
        progressBar = (ProgressBar) view.findViewById(R.id.default_footer_progressbar);
        //修改默认颜色
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, indicatorResId));
        return view;
    }

    @Override
    public void onLimitDes(View rootView, boolean b) {
        // The two texts always alternate on b, so the title never stays empty here.
        if (b) {
            titleView.setText("松开载入更多");
        } else {
            titleView.setText("查看更多");
        }
    }

    @Override
    public void onDropAnim(View rootView, int distances) {
    }

    @Override
    public void onStartAnim() {
        // INVISIBLE rather than GONE keeps the footer's height fixed while the title and progress
        // bar swap.
        titleView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        // Resets the text as well, so a later onStartAnim() never shows the text left over from
        // onLimitDes(View, boolean).
        titleView.setText("查看更多");
        titleView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPreDrag(View rootView) {
    }


}
