/*
 * Shows a swipeable guide of two images and, from the last page, leads into
 * MainPageHeadV3Activity. initData builds one inflated page per entry in guideImages and hands the
 * list to ViewPagerAdapter. PageChangeListener then shows the enter button only on the final page.
 * Tapping the button stores is_insurance_guide as false in the config preferences, opens the main
 * page and finishes this screen.
 */
package com.dalvilin.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.ViewPagerAdapter;
import com.dalvilin.store.base.WYBaseActivity;

import java.util.ArrayList;

public class GuideActivity extends WYBaseActivity {
  @BindView(R.id.viewPager_guide)
  ViewPager viewPagerGuide;

  @BindView(R.id.iv_enter_first_page)
  ImageView ivEnterFirstPage;

  private ViewPagerAdapter pagerAdapter;

  /**
   * The page count follows this array: adding a drawable adds a page and moves the enter button to
   * the new last index.
   */
  private int[] guideImages = { R.drawable.guide1, R.drawable.guide2 };

  private PageChangeListener pageChangeListener = new PageChangeListener();

  @Override
  protected void initData() {
    ArrayList<View> pagerImages = new ArrayList<View>();
    for (int i = 0; i < guideImages.length; i++) {
      // One fresh view is inflated per image, so no page shares a view with another.
      View view = LayoutInflater.from(this).inflate(R.layout.item_guide, null);
      ImageView iv = (ImageView) view.findViewById(R.id.iv_guide);
      iv.setBackgroundResource(guideImages[i]);
      pagerImages.add(view);
    }

    pagerAdapter = new ViewPagerAdapter(pagerImages);
    viewPagerGuide.setAdapter(pagerAdapter);
    viewPagerGuide.setCurrentItem(0);
    // The listener is added after setCurrentItem(0), so it is not told about page 0; the button's
    // first visibility comes from the layout.
    viewPagerGuide.addOnPageChangeListener(pageChangeListener);
  }

  @Override
  protected int getExtraLayoutId() {
    return R.layout.actiivty_guide;
  }

  @Override
  protected int getContentLayoutId() {
    return 0;
  }

  private class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
      // With two images the last index is 1. Selecting page 1 shows the button, and page 0 hides
      // it with GONE so it takes no space.
      if (position == guideImages.length - 1) {
        ivEnterFirstPage.setVisibility(View.VISIBLE);
      }
      else {
        ivEnterFirstPage.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.iv_enter_first_page)
  public void onViewClicked() {
    // commit() writes synchronously before the next activity starts. finish() then removes the
    // guide, so pressing Back from the main page does not return here.
    getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("is_insurance_guide", false).commit();
    Intent intent = new Intent(getBaseContext(), MainPageHeadV3Activity.class);
    startActivity(intent);
    finish();
  }
}
