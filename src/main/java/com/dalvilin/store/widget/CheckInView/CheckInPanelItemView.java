/*
 * One cell of the draw panel. It inflates its own layout, holds a rate text, a background image, a
 * type text and a mask image, and implements CheckInItem so the panel can focus and fill cells
 * without knowing their layout.
 */
package com.dalvilin.store.widget.CheckInView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.utils.ImageUtils2;

public class CheckInPanelItemView extends FrameLayout implements CheckInItem {
    private ImageView itemBgView;
    private ImageView focusMaskView;
    public TextView rateView;
    private TextView typeView;
    private Animation blinkAnimation;

    public CheckInPanelItemView(Context context) {
        this(context, null);
    }

    public CheckInPanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path inflates the layout and
     * finds the child views.
     */
    public CheckInPanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_checkin_panel_item, this);
        rateView = (TextView) findViewById(R.id.tv_paneitem_rate);
        itemBgView = (ImageView) findViewById(R.id.tv_paneitem_bg);
        focusMaskView = (ImageView) findViewById(R.id.ivbg);
        typeView = (TextView) findViewById(R.id.tvType);
        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.tobig);
    }

    @Override
    public void setFocus(boolean focus) {
        // Focus is shown by hiding the mask: a focused cell has its mask INVISIBLE and an
        // unfocused cell has it VISIBLE. INVISIBLE keeps the mask's layout space, so the cell does
        // not shift.
        if (focus) {
            focusMaskView.setVisibility(View.INVISIBLE);
        } else {
            focusMaskView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setItemData(String rate, String imagePath, String type) {
        rateView.setText(rate);
        // The second argument goes to ImageUtils2.displayImage as the path for the background
        // image view.
        ImageUtils2.displayImage(getContext(),itemBgView,imagePath);
        typeView.setText(type);
    }
}
