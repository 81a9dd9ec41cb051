/*
 * Prepares and shows images. createThumbnail runs a local picture through decodeScaled, which
 * samples it down toward 1024 pixels via calculateInSampleSize and turns it upright by its EXIF
 * orientation through readExifRotation and rotateBitmap, then hands it to saveBitmap to write a
 * JPEG under _imageSaveDir. The displayImage overloads load a URL or resource into a view with
 * Glide, and displayRoundImage shows a rounded image through Universal Image Loader.
 */
package com.dalvilin.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ImageUtils2 {

    /**
     * Thumbnail folder under the external storage root; it ends in a slash so createThumbnail can
     * append a file name directly.
     */
    public static final String _imageSaveDir = Environment.getExternalStorageDirectory() + "/YunFu/img/";

    /**
     * 创建缩略图
     * @param path 本地路径
     * @return 缩略图路径
     */
    public static String createThumbnail(String path){
        String thumbnailPath = "";
        Bitmap bitmap = decodeScaled(path);
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String nowString = format.format(date);
        // The name is "thumbimg", a random number from 0 to 99, the time down to milliseconds and
        // ".jpg", so two thumbnails made in the same millisecond share a name only when the random
        // numbers match too.
        String tempName = "thumbimg"+ new Random().nextInt(100) + nowString + ".jpg";
        // The directory must exist before saveBitmap creates the file in it.
        FileUtils.createDirectory(_imageSaveDir);
        saveBitmap(bitmap,_imageSaveDir,tempName);
        // A failed save leaves no file at this path (saveBitmap deletes it), so an upload of it
        // fails instead of sending an empty picture.
        thumbnailPath = _imageSaveDir + tempName;

        return thumbnailPath;
    }

    public static Bitmap decodeScaled(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options without allocating pixels; the
        // second decode, with inJustDecodeBounds false, uses the sample size computed from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        //定义新的Height和Width
        int reqHeight = 1024;

        int reqWidth = 1024;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A path that cannot be decoded yields null here, and createThumbnail passes that null on
        // to saveBitmap.
        if (bitmap == null) {
            return null;
        }
        // The EXIF rotation is applied after sampling, so the turn works on the smaller bitmap.
        int degree = readExifRotation(path);
        bitmap = rotateBitmap(bitmap,degree);

        //压缩图片
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            if(path.toLowerCase().endsWith(".jpg")||path.toLowerCase().endsWith(".jpeg")){
                bitmap.compress(Bitmap.CompressFormat.JPEG,30,baos);
            }else if(path.toLowerCase().endsWith(".png")){
                bitmap.compress(Bitmap.CompressFormat.PNG,30,baos);
            }else{
                bitmap.compress(Bitmap.CompressFormat.JPEG,30,baos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


    //计算压缩倍数
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images within 1024 on both sides keep a factor of 1. Otherwise the larger of the two
        // rounded ratios wins: 4000x3000 gives height round(2.93)=3 and width round(3.91)=4, so 4
        // is used and the decode is about 1000x750.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    private static int readExifRotation(String filePath) {
        ExifInterface exif;
        int degree = 0;
        try {
            exif = new ExifInterface(filePath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to degrees; normal, flipped, transposed or
            // missing orientation leave 0, as does an IOException while reading the file.
            switch (ori){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;

    }

    //按给定角度旋转
    private static Bitmap rotateBitmap(Bitmap bitmap,int degree) {
        if (bitmap == null)
            return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotating by 90 or 270 swaps the width and height of the new bitmap; filtering is on so
        // the turned pixels are smoothed.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }

    /**
     * Bitmap转化文件
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String filename) {
        File f = new File(dir, filename);

        // An existing file of that name is deleted, so a repeated name overwrites the earlier
        // picture.
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            // Always written as JPEG at quality 70, whatever the file name's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.closeQuietly(out);
            f.delete();
        }
    }

    /**
     * 加载图片
     */
    public static void displayImage(Context context, final View container, String imgUrl) {
        // A null or empty URL, or a null container, returns without touching the view, so whatever
        // it showed before stays.
        if(imgUrl==null|| imgUrl.isEmpty()){
            return;
        }
        if(container==null)return;
        // Glide's memory cache is bypassed while decoded results are kept in its disk cache; the
        // blank drawable shows until the load finishes.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.drawable.blank)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        if(container instanceof ImageView){
            Glide.with(context).load(imgUrl).apply(options).into((ImageView)container);
        }else {
            // Views that are not an ImageView get the loaded drawable as their background instead.
            Glide.with(context).load(imgUrl).apply(options).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    container.setBackground((Drawable) resource);
                }
            });
        }
    }


    /**
     * Resource variant: the same caching as the URL overload, but without a placeholder.
     */
    public static void displayImage(Context context, final View container, int resId) {

        if(container==null)return;
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if(container instanceof ImageView){
            Glide.with(context).load(resId).apply(options).into((ImageView)container);
        }else {
            Glide.with(context).load(resId).apply(options).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    container.setBackground((Drawable) resource);
                }
            });
        }
    }


    /**
     * Universal Image Loader shows defaultImageResId while loading, on failure and for an empty
     * URI, caches in memory and on disk, and draws through RoundedBitmapDisplayer with the given
     * radius and mask.
     */
    public static void displayRoundImage(String imageUri, int cornerRadius, int cornerMask, int defaultImageResId, ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUri,imageView,new DisplayImageOptions.Builder()
                .showImageOnFail(defaultImageResId)
                .showImageForEmptyUri(defaultImageResId)
                .showImageOnLoading(defaultImageResId)
                .showStubImage(defaultImageResId)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(cornerRadius,cornerMask))
                .build());

    }
}
