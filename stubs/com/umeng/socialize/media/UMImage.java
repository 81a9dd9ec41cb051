// Stand-in for the Umeng share SDK: an image to share (a bitmap, a URL or a resource).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public Bitmap.CompressFormat compressFormat;

    public UMImage(Context context, Bitmap bitmap) {}
    public UMImage(Context context, String url) {}
    public UMImage(Context context, int resId) {}
}
