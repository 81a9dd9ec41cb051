/*
 * Shows the images named by the urls extra in a PhotoPagerView, with one small marker view per
 * image. initData reads the extras and builds the markers first. It then hands the markers and
 * addresses to the pager and places the pager in the container.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.widget.PhotoPagerView;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends WYBaseActivity {
    ArrayList<String> imageUrls;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.ll_commodity_detail_dots)
    LinearLayout llCommodityDetailDots;
    @BindView(R.id.ll_commodity_viewpager)
    LinearLayout llCommodityViewpager;
    private String position;
    /**
     * Filled by initDots before the pager is created, so it already holds one view per url when
     * passed to PhotoPagerView.
     */
    private List<View> dotViews = new ArrayList<View>();
    private PhotoPagerView imagePagerView;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected void initData() {
        position = getIntent().getStringExtra("position");
        imageUrls = getIntent().getStringArrayListExtra("urls");
        // With an empty list nothing is built, and the container keeps its layout content.
        if (imageUrls.size() > 0) {
            initDots();
            imagePagerView = new PhotoPagerView(this, dotViews, new PhotoPagerView.OnPhotoClickListener() {
                @Override
                public void onItemClick(int index) {
                }
            });
            imagePagerView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            imagePagerView.setDescriptions(null, null);
            imagePagerView.setPhotoUrls(imageUrls);
            imagePagerView.refresh();
            // Clearing first leaves the pager as the container's only child.
            llCommodityViewpager.removeAllViews();
            llCommodityViewpager.addView(imagePagerView);
        }
    }

    private void initDots() {
        // Clearing both the list and the layout keeps markers and urls one to one if this runs
        // again.
        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            View dotView = new View(this);
            // The first image starts marked with red_dot and the rest with white_dot.
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.red_dot);
            } else {
                dotView.setBackgroundResource(R.drawable.white_dot);
            }

            // Sizes are in pixels: each marker is 15x15 with 15 on each side, so three images take
            // 3 × 45 = 135 px across.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(15, 0, 15, 0);
            llCommodityDetailDots.addView(dotView, layoutParams);
            dotViews.add(dotView);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rltBack)
    public void onViewClicked() {
        finish();
    }
}
