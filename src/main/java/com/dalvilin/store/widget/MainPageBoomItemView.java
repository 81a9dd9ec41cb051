/*
 * Displays one product tile with a price text and a rounded image, sized from the screen width.
 * The constructor inflates the tile into this view and keeps the three child views public. setData
 * then styles the price, loads the image and resizes the tile, while setImageBackground sets a
 * local drawable and adjusts only the height.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.utils.ImageUtils2;

public class MainPageBoomItemView extends LinearLayout {

    public LinearLayout itemLayout;
    public ImageView picImage;
    public TextView moneyText;

    public MainPageBoomItemView(Context context) {
        this(context, null);
    }

    public MainPageBoomItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_main_page_boom_v2, this, true);
        itemLayout = (LinearLayout) findViewById(R.id.layout);
        picImage = (ImageView) findViewById(R.id.imPic);
        moneyText = (TextView) findViewById(R.id.tvMoney);
    }

    public void setData(String money, String imageUrl) {
        setTextSpan(money);
        ImageUtils2.displayRoundImage(imageUrl, 8, 15, R.drawable.blank, picImage);
        resizeItem();
    }

    public void setImageBackground(int picId) {
        picImage.setBackgroundResource(picId);
        resizeHeight();
    }

    /**
     * Uses the raw display width in pixels; the compound assignment truncates to int, so a
     * 1080-pixel screen gives a tile 340 wide (from 340.2) and 408 high.
     */
    public void resizeItem() {
        double wid = 0.315;
        // 高度为宽度的1.2倍
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        width *= wid;

        ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
        params.width = width;
        params.height = (int) (width * 1.2);
        itemLayout.setLayoutParams(params);
    }

    /**
     * Same width arithmetic as resizeItem, but the width stays as the layout defines it.
     */
    public void resizeHeight() {
        /*
        宽度按屏宽的0.315计算，只设置高度
         */
        double wid = 0.315;
        // 高度为宽度的1.2倍
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();
        width *= wid;

        double hei = (int) (width * 1.2);

        ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
        params.height = (int) hei;
        itemLayout.setLayoutParams(params);
    }

    /**
     * Text must not be empty, since the first span always covers index 0 to 1; AbsoluteSizeSpan
     * sizes are pixels, so the first character is drawn at 30 and the rest at 40.
     */
    public void setTextSpan(String text) {
        int len = text.length();
        SpannableString sp = new SpannableString(text);
        AbsoluteSizeSpan mAbsoluteSizeSpan1 = new AbsoluteSizeSpan(30);
        sp.setSpan(mAbsoluteSizeSpan1, 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mAbsoluteSizeSpan1 = new AbsoluteSizeSpan(40);
        sp.setSpan(mAbsoluteSizeSpan1, 1, len,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        moneyText.setText(sp);
    }
}
