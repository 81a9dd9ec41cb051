/*
 * Fills a horizontal-or-vertical row container with one tappable icon button per entry of the icon
 * list passed to the constructor. onCreateView binds llContainer through ButterKnife, initData
 * inflates a cell per entry and adds it to that container, and onDestroyView releases the binding.
 * Tapping a cell opens a product or a category page depending on the entry's iconType.
 */
package com.dalvilin.store.fragment.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvilin.store.R;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.mainpage.MainPageInitBean;
import com.dalvilin.store.utils.NavigationUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class MenuButtonFragment extends MvpFragment{
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Entry order sets the order of the cells; null entries are allowed and still take up a cell.
     */
    private final List<MainPageInitBean.AllIconVo> icons;
    Unbinder binder;

    @SuppressLint("ValidFragment")
    public MenuButtonFragment(List<MainPageInitBean.AllIconVo> icons) {
        this.icons = icons;
    }
    /**
     * Assumes llContainer is already bound, since every cell is added to it.
     */
    @Override
    protected void initData() {
        for(int i =0; i < icons.size(); i++){
            View view = View.inflate(getActivity(), R.layout.item_sort_buttom,null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            MainPageInitBean.AllIconVo icon1 = this.icons.get(i);
            // Every cell gets the same weight of 1, so the cells split the container evenly; with
            // 4 icons each takes a quarter.
            view.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,1));
            // A null entry leaves the inflated cell blank, with no image, no text and no click
            // action.
            if(icon1 != null){
                com.bumptech.glide.Glide.with(getActivity()).load(icon1.imgUrl).into(icon);
                title.setText(icon1.name);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // iconType 4 opens a product and 5 opens a category, both keyed by
                        // key_data; any other type makes the tap do nothing.
                        switch (icon1.iconType){
                            case 4:
                                NavigationUtils.navigate(getContext(),NavigationUtils.TYPE_PRODUCT,icon1.key_data);
                                break;
                            case 5:
                                NavigationUtils.navigate(getContext(),NavigationUtils.TYPE_CATEGORY,icon1.key_data);
                                break;
                        }
                    }
                });

            }
            llContainer.addView(view);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_menu_button;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear llContainer again.
        binder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }
}
