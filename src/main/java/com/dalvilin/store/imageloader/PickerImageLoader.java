/*
 * Loads images for the image picker library through Glide. Each path is read as a local file and
 * shown at the requested size with a circular transform, cached on disk, and replaced by
 * default_image while loading or on error. No memory cache clearing is done.
 */
package com.dalvilin.store.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.dalvilin.store.R;
import com.dalvilin.store.utils.CircleCropTransform;

import java.io.File;

public class PickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleCropTransform(activity))
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .override(width, height)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The path is wrapped in a File, so it must be a filesystem path rather than a URI string.
        Glide.with(activity).load(new File(path)).apply(options).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }

}
