/*
 * Image view whose constructor hands itself to a PhotoViewAttacher, which takes over its touch
 * handling for pinch, drag and tap.
 */
package com.dalvilin.store.widget.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that zooms and pans through its PhotoViewAttacher.
 */
public class PhotoView extends ImageView {
    /**
     * Created once per view; tap listeners are passed through to it.
     */
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }
}
