/*
 * Pages through a list of ImageItems, creating a zoomable PhotoView for each page and loading it
 * at the screen's pixel size through ImagePicker's image loader. Each page view serves as its own
 * key object, so instantiateItem, isViewFromObject and destroyItem agree by identity. Taps on a
 * photo are passed to the OnPhotoTapListener along with the tap coordinates.
 */
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.Utils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter  {

    private Activity activity;
    private ArrayList<ImageItem> images = new ArrayList<>();//当前需要显示的所有的图片数据
    private ImagePicker imagePicker;

    private int screenWidth;
    private int screenHeight;

    public ImagePagerAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.images = images;
        DisplayMetrics dm = Utils.getDisplayMetrics(activity);
        // The screen size is read once, so every page is loaded at the size that held when the
        // adapter was constructed.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        imagePicker = ImagePicker.getInstance();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        ImageItem imageItem = images.get(position);
        imagePicker.getImageLoader().displayImage(activity, imageItem.path, photoView, screenWidth, screenHeight);//显示图片，这里可以换成自己的图片加载框架
        //点击事件监听
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The listener field is read at tap time, so a listener set after pages exist
                // still receives taps.
                if (listener != null) listener.onPhotoTap(view, x, y);
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 设置数据
     *
     * @param images
     */
    public void setImages(ArrayList<ImageItem> images) {
        // Only stores the list. The pager sees it after notifyDataSetChanged, and because
        // getItemPosition returns POSITION_NONE, every existing page is then destroyed and
        // recreated.
        this.images = images;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public OnPhotoTapListener listener;

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

}
