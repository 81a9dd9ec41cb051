package com.dalvilin.store.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.b.a.c_2;
import com.b.a.d.b.h_2;
import com.b.a.h.f_2;
import com.lzy.imagepicker.c.a_2;
import com.dalvilin.store.R;
import com.dalvilin.store.utils.CircleCropTransform;

import java.io.File;

/**
 * Loader handed to the image picker; it loads local files only.
 */
public class PickerImageLoader implements a_2 {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        f_2 options = new f_2()
                .m()
                .b(new CircleCropTransform(activity))
                .f(R.mipmap.default_image)
                .h(R.mipmap.default_image)
                .b(width, height)
                .o()
                .b(h_2.a);
        // A null path throws NullPointerException from the File constructor before anything loads.
        c_2.a(activity).a(new File(path)).a(options).a(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }

}
