/*
 * Glide bitmap transformation that redraws each loaded image onto a same-sized ARGB_8888 bitmap
 * with rounded corners. transform passes the work to roundBitmap, which takes the target bitmap
 * from Glide's pool and paints the source through a shader inside a rounded rectangle.
 */
package com.dalvilin.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 给图片添加圆角。
 */
public class RoundedCornerTransformation extends BitmapTransformation {

    /**
     * Corner radius in canvas pixels, used for both the x and y radius; it is 10 unless the
     * two-argument constructor or setRadius changes it.
     */
    private float radius = 10;

    public RoundedCornerTransformation(Context context) {
        super();
    }

    public RoundedCornerTransformation(Context context, float radius) {
        super();
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result keeps the source's own size.
        return roundBitmap(pool, toTransform);
    }

    /**
     * 圆角图片
     *
     * @param pool   BitmapPool，用于获取结果图
     * @param bitmap 原图
     * @return 圆角图
     */
    private Bitmap roundBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Falls back to a new bitmap when the pool gives none; ARGB_8888 has an alpha channel, so
        // the cut corners can be transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps source pixels one-to-one onto the canvas, so drawing the rounded
        // rectangle copies the image only inside its outline.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getClassName() {
        return getClass().getName();
    }
}
