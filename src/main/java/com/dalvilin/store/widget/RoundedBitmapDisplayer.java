/*
 * Wraps each loaded bitmap in a drawable that paints it through a shader stretched to the
 * drawable's bounds. It paints first as a rounded rectangle, then adds square quarter patches over
 * the corners left out of the mask. Universal Image Loader calls display, which sets this drawable
 * on the target.
 */
package com.dalvilin.store.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the bitmap with rounded corners. cornerMask picks the rounded corners: 1 top left,
 * 2 top right, 4 bottom left, 8 bottom right (15 rounds all four); the others stay square.
 */
public class RoundedBitmapDisplayer implements BitmapDisplayer {
    /**
     * cornerRadius is used directly as the x and y radius in pixels; cornerMask uses its four low
     * bits.
     */
    private final int cornerRadius, cornerMask;

    public RoundedBitmapDisplayer(int cornerRadius, int cornerMask) {
        this.cornerRadius = cornerRadius;
        this.cornerMask = cornerMask;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new CornerDrawable(bitmap));
    }

    private class CornerDrawable extends Drawable {
        private final Bitmap bitmap;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final BitmapShader shader;
        private final RectF rect = new RectF();

        CornerDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            rect.set(bounds);
            Matrix m = new Matrix();
            // FILL stretches the whole bitmap onto the bounds, ignoring aspect ratio, so a 100x50
            // bitmap in a 200x200 box is scaled 2x across and 4x down.
            m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(m);
        }

        @Override
        public void draw(Canvas canvas) {
            float r = cornerRadius, cx = rect.centerX(), cy = rect.centerY();
            // Drawn first with all four corners round; the patches below restore the square ones.
            canvas.drawRoundRect(rect, r, r, paint);
            // Square off each corner not in the mask.
            if ((cornerMask & 1) == 0) canvas.drawRect(rect.left, rect.top, cx, cy, paint);
            // Each patch covers the quarter from a corner to the centre with the same shader, so
            // it shows the same pixels; mask 3 keeps the top two corners rounded and squares off
            // both bottom quarters.
            if ((cornerMask & 2) == 0) canvas.drawRect(cx, rect.top, rect.right, cy, paint);
            if ((cornerMask & 4) == 0) canvas.drawRect(rect.left, cy, cx, rect.bottom, paint);
            if ((cornerMask & 8) == 0) canvas.drawRect(cx, cy, rect.right, rect.bottom, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
