/*
 * Shows a list screen whose label text comes from the public text field and whose list widget is
 * given pull-to-refresh and load-more callbacks. onCreateView binds the widgets to the view the
 * base class builds, and onDestroyView releases them. initData therefore depends on that binding
 * having already happened.
 */
package com.dalvilin.store.fragment.detailmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvilin.store.R;
import com.dalvilin.store.base.MvpFragment;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MyOrderFragment extends MvpFragment {
    /**
     * Read once, by initData, so it must be set before that runs; later changes do not update tv.
     */
    public String text;
    @BindView(R.id.erv_my_order)
    PullLoadMoreRecyclerView ervMyOrder;
    @BindView(R.id.tv)
    TextView tv;
    Unbinder unbinder;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        tv.setText(text);
        ervMyOrder.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view returned by super, so ervMyOrder and tv stay null until this line. The
        // returned Unbinder is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. A second onDestroyView for the same bind makes unbind throw.
        unbinder.unbind();
    }

}
