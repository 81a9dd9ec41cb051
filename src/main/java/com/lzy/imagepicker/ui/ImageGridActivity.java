/*
 * Builds its screen in code: a bar with back, title and done, over a four-column grid filled by an
 * ImageGridAdapter. Images come from a MediaStore query once read-storage permission is held,
 * either at once in onCreate or after the permission reply. The selection lives in the shared
 * ImagePicker singleton and is cleared each time the screen is created. Taps go through
 * onItemClick, and returnResult copies the selection into the result intent and finishes. A camera
 * photo arrives through onActivityResult, joins the selection and is returned at once.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.Utils;
import com.lzy.imagepicker.adapter.ImageGridAdapter;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images (newest first, from MediaStore), with a camera cell when the
 * picker shows one. In single mode a tapped image is the result; in multi mode taps toggle
 * images up to the limit and 完成 returns them. The result is ImagePicker.RESULT_CODE_ITEMS with
 * the ImageItems under ImagePicker.EXTRA_RESULT_ITEMS; a photo just taken is returned the same way.
 */
public class ImageGridActivity extends ImageBaseActivity implements ImageGridAdapter.OnImageItemClickListener {
    /**
     * Tells the storage reply apart from the camera reply in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    private ImagePicker imagePicker;
    private ImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        // Drops any selection left from an earlier visit, so the result holds only images chosen
        // on this screen.
        imagePicker.clearSelectedImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // Six 2dp gaps give 12dp of padding on every side of the bar.
        int pad = Utils.getItemSpacing(this) * 6;
        bar.setPadding(pad, pad, pad, pad);
        TextView back = text("返回"), title = text("图片"), done = text("完成");
        title.setGravity(Gravity.CENTER);
        bar.addView(back);
        // Zero width with weight 1 gives the title all the width the two buttons leave, so its
        // centred text sits between them.
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        // INVISIBLE still reserves the done button's width, so the title keeps the same place in
        // single mode.
        done.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult();
            }
        });
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(Utils.COLUMNS);
        grid.setHorizontalSpacing(Utils.getItemSpacing(this));
        grid.setVerticalSpacing(Utils.getItemSpacing(this));
        // The adapter gets its image list later, from loadImages.
        adapter = new ImageGridAdapter(this, null);
        adapter.setOnImageItemClickListener(this);
        grid.setAdapter(adapter);
        // Zero height with weight 1 gives the grid all the height below the bar.
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Without permission, the query waits for onRequestPermissionsResult.
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_STORAGE);
        }
    }

    private TextView text(String s) {
        TextView v = new TextView(this);
        v.setText(s);
        v.setTextSize(16);
        return v;
    }

    private void loadImages() {
        ArrayList<ImageItem> images = new ArrayList<>();
        // The getString, getLong and getInt indexes 0 to 6 below follow this array's order, so
        // changing one means changing both.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty, and try-with-resources closes only a cursor
            // that is not null.
            while (c != null && c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = c.getString(0);
                item.name = c.getString(1);
                item.addTime = c.getLong(2);
                item.size = c.getLong(3);
                item.width = c.getInt(4);
                item.height = c.getInt(5);
                item.mimeType = c.getString(6);
                // Rows with no file path are skipped, since the path is what gets displayed and
                // returned.
                if (item.path != null) images.add(item);
            }
        }
        adapter.setImages(images);
    }

    @Override
    public void onItemClick(View view, ImageItem imageItem, int position) {
        // In single mode any tap replaces the selection with this image and returns at once.
        if (!imagePicker.isMultiMode()) {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, imageItem, true);
            returnResult();
            return;
        }
        // A tap toggles: an unselected image is added and a selected one is removed.
        boolean add = !imagePicker.getSelectedImages().contains(imageItem);
        // The limit blocks only additions; with a limit of 9 and 9 chosen, a tenth tap shows the
        // toast, while tapping a chosen image still removes it.
        if (add && imagePicker.getSelectedImages().size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        imagePicker.addSelectedImageItem(position, imageItem, add);
        // Redraws the cells so their check state matches the new selection.
        adapter.notifyDataSetChanged();
    }

    private void returnResult() {
        Intent data = new Intent();
        // Passes a separate list rather than the singleton's own, which later screens clear and
        // change.
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(imagePicker.getSelectedImages()));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = imagePicker.getTakeImageFile();
        // If the process was recreated while the camera ran, the singleton has no file, so the
        // path takePicture saved in preferences is used.
        if (file == null) file = new File(ImagePicker.getString(this, ImagePicker.KEY_TAKE_IMAGE_FILE, ""));
        // Only a successful shot for REQUEST_CODE_TAKE whose file exists produces a result;
        // otherwise the grid stays open.
        if (requestCode == ImagePicker.REQUEST_CODE_TAKE && resultCode == RESULT_OK && file != null && file.exists()) {
            ImagePicker.galleryAddPic(this, file);
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.name = file.getName();
            // lastModified is in milliseconds; dividing by 1000 gives seconds, matching the
            // DATE_ADDED values read from MediaStore.
            item.addTime = file.lastModified() / 1000;
            item.size = file.length();
            item.mimeType = "image/jpeg";
            // In single mode the photo replaces the selection; in multi mode it is added to what
            // is already chosen.
            if (!imagePicker.isMultiMode()) imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, item, true);
            returnResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so only the first result counts; an empty array
        // counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, "权限被禁止，无法选择本地图片", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA && granted) {
            // The photo then comes back through onActivityResult under REQUEST_CODE_TAKE.
            imagePicker.takePicture(this, ImagePicker.REQUEST_CODE_TAKE);
        }
    }
}
