package com.dalvilin.store.widget.PhotoView;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: pinch scales it (1x to 4x), a drag moves a zoomed image, a
 * double tap toggles 1x/2x, a long press is the view's long click, and a single tap is reported
 * with its position as a fraction of the view's width and height.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private final ImageView view;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;
    private float lastX, lastY;

    public PhotoViewAttacher(ImageView imageView) {
        view = imageView;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(view.getScaleX() * d.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null && view.getWidth() > 0 && view.getHeight() > 0) {
                    photoTapListener.onPhotoTap(view, e.getX() / view.getWidth(), e.getY() / view.getHeight());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                view.performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(view.getScaleX() > 1f ? 1f : 2f);
                return true;
            }
        });
        view.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    private void setScale(float scale) {
        scale = Math.max(1f, Math.min(4f, scale));
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (scale == 1f) {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        gestureDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && view.getScaleX() > 1f && !scaleDetector.isInProgress()) {
            view.setTranslationX(view.getTranslationX() + e.getRawX() - lastX);
            view.setTranslationY(view.getTranslationY() + e.getRawY() - lastY);
        }
        lastX = e.getRawX();
        lastY = e.getRawY();
        // While zoomed the pager must not take the drag.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(view.getScaleX() > 1f);
        return true;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
