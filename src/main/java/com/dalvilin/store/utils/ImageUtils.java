package com.dalvilin.store.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Pictures for sharing.
 */
public class ImageUtils {

    /**
     * Draws view into a bitmap scaled down by scale; for a scroll view its whole content is drawn.
     */
    public static Bitmap captureView(View view, int scale) {
        if (view instanceof NestedScrollView || view instanceof ScrollView) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return Bitmap.createScaledBitmap(bitmap, Math.max(bitmap.getWidth() / scale, 1),
                Math.max(bitmap.getHeight() / scale, 1), true);
    }

    /**
     * Decodes the image file at 1/sampleSize of its size; null when it cannot be read.
     */
    public static Bitmap compressImage(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
