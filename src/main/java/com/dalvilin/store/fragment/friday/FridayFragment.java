/*
 * Shows a RecyclerView filled by a FridaySeckillAdapter in the layout named by getExtraLayoutId.
 * onCreateView binds the annotated view field, initData configures the list, and onDestroyView
 * releases the binding. initData uses rlvFridayContent, so it only works once that binding has
 * filled the field. Nothing here loads data into the adapter.
 */
package com.dalvilin.store.fragment.friday;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.FridaySeckillAdapter;
import com.dalvilin.store.base.MvpFragment;

public class FridayFragment extends MvpFragment {


    Unbinder unbinder;
    @BindView(R.id.rlv_friday_content)
    RecyclerView rlvFridayContent;
    private FridaySeckillAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_friday;
    }

    @Override
    protected void initData() {
        // Because canScrollVertically returns false, this list never scrolls vertically on its
        // own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlvFridayContent.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The RecyclerView will not take focus.
        rlvFridayContent.setFocusable(false);
        adapter = new FridaySeckillAdapter(getContext());
        rlvFridayContent.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super has built the view, so rlvFridayContent points into that view;
        // unbinder keeps the handle onDestroyView needs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound field; a second unbind throws IllegalStateException, so this must run
        // once per onCreateView.
        unbinder.unbind();
    }
}
