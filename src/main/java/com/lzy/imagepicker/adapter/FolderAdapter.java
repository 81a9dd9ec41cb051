/*
 * Feeds a list of image folders to a list view, one row per folder. Each row shows the folder's
 * name, its image count, a cover thumbnail drawn by ImagePicker's image loader, and a check mark
 * on the selected row. setFolders swaps the data and setSelectedIndex moves the check mark, and
 * both trigger a redraw through notifyDataSetChanged. getView then rebuilds each row from the
 * current list and selectedIndex.
 */
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.R;
import com.lzy.imagepicker.Utils;
import com.lzy.imagepicker.bean.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * PS: 图片文件夹Adapter
 */
public class FolderAdapter extends BaseAdapter {

    private Activity activity;
    private List<ImageFolder> folders;
    private ImagePicker imagePicker;

    private int imageSize;//image宽高
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first folder is marked until setSelectedIndex is called. The value is
     * not checked against the list size.
     */
    private int selectedIndex = 0;//已选中的index

    public FolderAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        // A null or empty list is replaced by a new empty list, so the folders field is never
        // null.
        if (folders != null && folders.size() > 0) this.folders = folders;
        else this.folders = new ArrayList<>();

        imagePicker = ImagePicker.getInstance();
        imageSize = Utils.getImageItemWidth(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置数据集合
     *
     * @param folders
     */
    public void setFolders(List<ImageFolder> folders) {
        // A null or empty argument clears the list currently held instead of replacing it. That
        // list may be one a caller passed in earlier, and it is then emptied as well.
        if (folders != null && folders.size() > 0) this.folders = folders;
        else this.folders.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return getFolder(position);
    }

    public ImageFolder getFolder(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_folder_list_item, parent, false);
            // ViewHolder's constructor stores itself as the view's tag, which is what lets the
            // recycled branch read it back with getTag.
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageFolder folder = getFolder(position);
        holder.name.setText(folder.name);
        // Formats the folder_image_count string with the number of images in the folder, for
        // example 12 for a folder of twelve.
        holder.count.setText(activity.getString(R.string.folder_image_count, folder.images.size()));
        // The cover is requested at imageSize in both dimensions.
        imagePicker.getImageLoader().displayImage(activity, folder.cover.path, holder.cover, imageSize, imageSize);//显示封面

        // Visibility is set in both branches because a recycled row may still show the check mark
        // from the position it last displayed.
        if (selectedIndex == position) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView cover;
        TextView name;
        TextView count;
        ImageView check;

        public ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            name = (TextView) view.findViewById(R.id.tv_folder_name);
            count = (TextView) view.findViewById(R.id.tv_image_count);
            check = (ImageView) view.findViewById(R.id.iv_folder_check);
            view.setTag(this);
        }
    }

    /**
     * 选中position位置上的名字
     *
     * @param index
     */
    public void setSelectedIndex(int index) {
        // Skips the redraw when the selection has not changed.
        if (selectedIndex == index) return;
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
