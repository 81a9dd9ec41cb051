package com.dalvilin.store.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvilin.store.image.cache.RecyclableDrawable;

/**
 * 会通知Drawable显示状态的ImageView
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the image marks the current Drawable as no longer displayed.
        // 清空图像，使当前的Drawable被标记为不再显示。
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    /**
     * The new Drawable is notified before the old one. Both notifications happen after super has
     * swapped them.
     */
    @Override
    public void setImageDrawable(Drawable newDrawable) {
        // Keep hold of previous Drawable
        // 捕获前一个Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        // 调用超类去设置新的Drawable
        super.setImageDrawable(newDrawable);

        // Notify new Drawable that it is being displayed
        // 通知新的Drawable正在被显示中
        setDrawableRecycled(newDrawable, true);

        // Notify old Drawable that it is no longer displayed
        // 通知旧的Drawable不再被显示
        setDrawableRecycled(previousDrawable, false);
    }

    /**
     * The flag is passed to setDisplayed unchanged, so true means shown. Layers are walked
     * recursively, so nested LayerDrawables are reached. Any other type, including null, is
     * ignored.
     */
    private static void setDrawableRecycled(Drawable drawable, boolean recycled) {
        if (drawable instanceof RecyclableDrawable) {
            // Pass the display state to the Drawable
            // 设置Drawable的显示状态
            ((RecyclableDrawable) drawable).setDisplayed(recycled);
        } else if (drawable instanceof LayerDrawable) {
            // If the Drawable is a LayerDrawable then notify it's layers as well
            // 如果Drawable是层叠Drawable那么也让他的每一层做相应的标记
            for (int i = 0, z = ((LayerDrawable)drawable).getNumberOfLayers(); i < z; i++) {
                setDrawableRecycled(((LayerDrawable)drawable).getDrawable(i), recycled);
            }
       }
    }

}
