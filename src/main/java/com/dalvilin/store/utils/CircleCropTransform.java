package com.dalvilin.store.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops images to a circle, for avatars and shop logos.
 */
public class CircleCropTransform extends CircleCrop {

    public CircleCropTransform(Context context) {
    }
}
