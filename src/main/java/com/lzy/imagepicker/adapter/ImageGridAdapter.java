/*
 * Supplies the cells of the image picker grid: an optional camera cell at position 0, followed by
 * one thumbnail cell per ImageItem. Camera visibility, multi-select mode, the selection limit and
 * the selected-image list all come from the ImagePicker singleton. Selection changes are passed
 * back to it through addSelectedImageItem. Thumbnail taps go to the OnImageItemClickListener and
 * checkbox taps change the selection. getView re-binds both listeners on every call so that a
 * recycled cell acts on its current position.
 */
package com.lzy.imagepicker.adapter;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.Utils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageBaseActivity;
import com.lzy.imagepicker.view.SuperCheckBox;

import java.util.ArrayList;

/**
 * PS: 展示选择图片的ImageView
 */
public class ImageGridAdapter extends BaseAdapter {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;
    private Activity activity;
    private ArrayList<ImageItem> images;
    private ImagePicker imagePicker;

    /**
     * Read once in the constructor, so later changes to ImagePicker's camera setting do not affect
     * this adapter.
     */
    private boolean showCamera;//是否显示拍照
    private int itemSize;//item宽高
    private OnImageItemClickListener listener;//图片被点击的监听
    /**
     * The reference is taken from ImagePicker once, in the constructor; getView checks membership
     * against it on every bind.
     */
    private ArrayList<ImageItem> selectedImages;//已经选中的的图片集合

    public ImageGridAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        // A null or empty list is replaced by a new empty list, so the images field is never null.
        if (images != null && images.size() != 0) this.images = images;
        else this.images = new ArrayList<>();

        itemSize = Utils.getImageItemWidth(this.activity);
        imagePicker = ImagePicker.getInstance();
        showCamera = imagePicker.isShowCamera();
        selectedImages = imagePicker.getSelectedImages();
    }

    /**
     * 切换数据源,并且是否需要刷新界面
     *
     * @param images
     */
    public void setImages(ArrayList<ImageItem> images) {
        if (images != null && images.size() != 0) this.images = images;
        else this.images = new ArrayList<>();

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle camera and image cells separately, so an image cell
        // is never handed a camera view as convertView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera) {
            return position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        } else {
            return TYPE_IMAGE;
        }
    }

    @Override
    public int getCount() {
        // For example, with the camera shown and 10 images there are 11 cells, and getImageItem
        // maps position 3 to images.get(2).
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageItem(position);
    }

    public ImageItem getImageItem(int position) {
        // The camera cell has no item, so position 0 yields null when the camera is shown.
        if (showCamera) return position == 0 ? null : images.get(position - 1);
        else return images.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The camera cell ignores convertView and is inflated anew each time. Its tag is set
            // to null because it has no holder.
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_camera_item, parent, false);
            // The height is fixed to itemSize while the width fills the column.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemSize));
            view.setTag(null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity must be an ImageBaseActivity for this cast. Without camera
                    // permission, the cell requests it with request code 2. With permission, it
                    // shows a toast if the system says a rationale should be shown, and otherwise
                    // ImagePicker starts the camera with REQUEST_CODE_TAKE.
                    if (!((ImageBaseActivity) activity).checkPermission(Manifest.permission.CAMERA)) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
                    } else {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                            Toast.makeText(activity, "权限被禁止，无法打开相机", Toast.LENGTH_SHORT).show();
                        } else {
                            imagePicker.takePicture(activity, ImagePicker.REQUEST_CODE_TAKE);
                        }
                    }
                }
            });
        } else {
            ViewHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.adapter_image_list_item, parent, false);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemSize));
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // These final copies are captured by the listeners below. The listeners are replaced
            // on each bind, so a reused view reports its current item and position.
            final ViewHolder viewHolder = holder;
            final ImageItem item = getImageItem(position);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果添加了图片的监听,则回调
                    if (listener != null) listener.onItemClick(viewHolder.itemView, item, position);
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectLimit = imagePicker.getSelectLimit();
                    // Reads the checkbox state as it is when the click is handled. If it is
                    // checked and the selection is already at the limit, for example 9 of 9, the
                    // limit toast is shown and the box is unchecked instead of adding the image.
                    if (viewHolder.checkBox.isChecked() && selectedImages.size() >= selectLimit) {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.select_limit, selectLimit), Toast.LENGTH_SHORT).show();
                        viewHolder.checkBox.setChecked(false);
                        viewHolder.mask.setVisibility(View.GONE);
                    } else {
                        // Otherwise ImagePicker records the checked or unchecked state for this
                        // position and item.
                        imagePicker.addSelectedImageItem(position, item, viewHolder.checkBox.isChecked());
                        viewHolder.mask.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Checkboxes are shown only in multi-select mode.
            if (imagePicker.isMultiMode()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // Membership uses ImageItem.equals, which compares path ignoring case and addTime,
                // so an equal item from a reloaded list still shows as selected.
                if (selectedImages.contains(item)) {
                    holder.mask.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(true);
                } else {
                    holder.mask.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // Loads the thumbnail at itemSize in both dimensions, but only when the activity, the
            // item and the image loader are all present.
            if (activity != null && item != null && imagePicker.getImageLoader() != null)
            {
                imagePicker.getImageLoader().displayImage(activity, item.path, holder.thumbnail, itemSize, itemSize);
            }
        }
        return view;
    }

    /**
     * 图片选中的监听
     */
    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageItemClickListener {
        void onItemClick(View view, ImageItem imageItem, int position);
    }

    private class ViewHolder {
        public View itemView;
        public ImageView thumbnail;
        public View mask;
        public SuperCheckBox checkBox;

        public ViewHolder(View view) {
            itemView = view;
            thumbnail = (ImageView) view.findViewById(R.id.iv_thumb);
            mask = view.findViewById(R.id.mask);
            checkBox = (SuperCheckBox) view.findViewById(R.id.cb_check);
        }
    }

}
