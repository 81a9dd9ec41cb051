/*
 * Shows a pager of images whose URLs and starting index arrive as intent extras, with a row of
 * dots and an "n/total" counter, and lets a long press save the pressed image to external storage.
 * initData builds the dots and hands them, the counter and the URLs to a PhotoPagerView, which it
 * inserts into the pager container. A long press opens a dialog whose save action records
 * currentUrl and calls saveCurrentImage, which either requests storage permissions or starts
 * SaveImageTask. The task downloads the image on a background thread, then writes a JPEG,
 * registers it with the media store and broadcasts a scan on the UI thread. The permission result
 * callback starts the task again with the same currentUrl.
 */
package com.dalvilin.store.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.widget.PhotoPagerView;
import com.dalvilin.store.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CommodityGoodsBrowseActivity extends WYBaseActivity {
    /**
     * Filled from the "urls" extra in initData, and its indexes match the pager pages and the
     * dots.
     */
    ArrayList<String> imageUrls;


    private PhotoPagerView imageViewPager;

    /**
     * Kept as the string extra it arrives as, and parsed to a page index only after the pager has
     * been filled.
     */
    private String position;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_commodity_goods_browse;
    }

    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.ll_commodity_viewpager)
    LinearLayout llCommodityViewpager;
    @BindView(R.id.ll_commodity_detail_dots)
    LinearLayout llCommodityDetailDots;
    @BindView(R.id.rl_viewpager)
    RelativeLayout rlViewpager;
    /**
     * Rebuilt by initDots and passed to PhotoPagerView, so it holds one view per URL.
     */
    private List<View> dotViews = new ArrayList<>();
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }


    @Override
    protected void initData() {
        position = getIntent().getStringExtra("position");
        imageUrls = getIntent().getStringArrayListExtra("urls");
        // An empty list leaves the screen with no pager, no dots and no counter text.
        if (imageUrls.size() > 0) {
            // The counter starts as "1/" plus the count, so five URLs give "1/5", and setCounter
            // below receives the same total.
            tvImgNum.setText("1/" + String.valueOf(imageUrls.size()));
            // The dots must exist before the pager is built, because the dot list is passed to its
            // constructor.
            initDots();
            imageViewPager = new PhotoPagerView(this, CommodityGoodsBrowseActivity.this,
                    dotViews, new PhotoPagerView.OnPhotoLongClickListener() {
                @Override
                public void onItemLongClick(int position) {
                    new PublicDialog.PublicDialogBuilder(CommodityGoodsBrowseActivity.this, PublicDialog.STYLE_9)
                            .setTitle("保存图片")//设置标题
                            .setSavePictureListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The URL goes into a field because the save may wait behind a
                                    // permission request and resume later from
                                    // onRequestPermissionsResult.
                                    currentUrl = imageUrls.get(position);
                                    saveCurrentImage();
                                    dialog.dismiss();
                                }
                            })//设置保存监听
                            .setCancelPictureListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create()//创建dailog
                            .show();
                }
            });
            imageViewPager.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViewPager.setDescriptions(null, null);
            imageViewPager.setCounter(tvImgNum, String.valueOf(imageUrls.size()));
            imageViewPager.setPhotoUrls(imageUrls);
            imageViewPager.refresh();
            llCommodityViewpager.removeAllViews();
            llCommodityViewpager.addView(imageViewPager);
            // position must be a decimal integer string, so "2" opens the pager on the third
            // image.
            imageViewPager.setCurrentItem(Integer.parseInt(position));
        }


    }

    /**
     * Builds one 15x15 px dot per URL with 15 px margins on each side, red for the first and white
     * for the rest, so three URLs give red, white, white. Old dots are removed first, so a repeat
     * call does not append a second set.
     */
    private void initDots() {
        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
        LinearLayout.LayoutParams params;
        for (int i = 0; i < imageUrls.size(); i++) {
            View dotView = new View(this);
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.red_dot);
            } else {
                dotView.setBackgroundResource(R.drawable.white_dot);
            }
            params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(15, 0, 15, 0);
            llCommodityDetailDots.addView(dotView, params);
            dotViews.add(dotView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Both the back control and the pager area close the screen.
     */
    @OnClick({R.id.rltBack, R.id.rl_viewpager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.rl_viewpager:
                finish();
                break;


        }
    }

    /**
     * ========================================================================================
     * 权限
     */
    private String currentUrl;


    /**
     * Tries the save of currentUrl again whenever any started activity returns, whatever the
     * request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        saveCurrentImage();
    }


    /**
     * On API 23 and above, the task starts only if both read and write storage are already
     * granted. If either is missing, both are requested under code 123 and the method returns,
     * leaving onRequestPermissionsResult to continue. On older versions the task starts at once.
     */
    private void saveCurrentImage() {

        //6.0才用动态权限  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    CommodityGoodsBrowseActivity.this
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                    CommodityGoodsBrowseActivity.this
                    , Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The toast appears only when the system reports an earlier denial of write
                // access, and the request is made either way.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //之前拒绝过存储权限时给出提示
                    ToastUtils.showShortText(CommodityGoodsBrowseActivity.this, "您已经拒绝过一次");
                }
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            } else {
                new SaveImageTask().execute(currentUrl);
            }
        } else {
            new SaveImageTask().execute(currentUrl);
        }
    }


    /**
     * doInBackground does the download off the UI thread, and onPostExecute does the file write,
     * media store insert and broadcast on the UI thread. Each save creates a new instance, because
     * an AsyncTask can execute only once.
     */
    private class SaveImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap param) {
            saveBitmap(param);
        }

        /**
         * Any failure, from a malformed URL to a network error or a 6000 ms connect timeout, is
         * caught and returns null, which saveBitmap treats as nothing to save.
         */
        protected Bitmap downloadBitmap(String... param) {
            try {
                URL url = new URL(param[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(6000);//设置超时  
                conn.setDoInput(true);
                conn.setUseCaches(false);//不缓存  
                InputStream is = conn.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image, and that
                // null also goes to saveBitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void saveBitmap(Bitmap bm) {
            //下载失败时不保存
            if (bm == null) {
                return;
            }

            // Images go into a fixed folder under the external storage root, and mkdir creates
            // only that last folder level.
            String dir = Environment.getExternalStorageDirectory() + "/示例商城图集";
            File file = new File(dir);
            if (!file.exists())
                file.mkdir();
            File fileName = null;
            //name图片名
            String name = System.currentTimeMillis() + ".jpg";

            fileName = new File(dir + "/" + name);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(fileName);
                // 100 is the highest quality value the JPEG compressor accepts.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                FileUtils.closeQuietly(out);
            }
            try {
                // Adds the written file to the system image collection under the same name, and a
                // failure here ends the method before the broadcast and the success toast.
                MediaStore.Images.Media.insertImage(getContentResolver(), fileName.getAbsolutePath(), name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }

            //保存图片后发送广播通知更新数据库  
            Uri uri = Uri.fromFile(fileName);
            // This broadcast asks the media scanner to index the new file at its path, so
            // galleries can list it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);

            ToastUtils.showShortText(CommodityGoodsBrowseActivity.this, "保存成功！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made in saveCurrentImage uses code 123.
        if (requestCode == 123) {
            // Only the first result is checked, and it belongs to write storage because of the
            // order in which the permissions were requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShortText(CommodityGoodsBrowseActivity.this, "权限打开成功！！");
                new SaveImageTask().execute(currentUrl);
            } else {
                //你们可以去开启权限  
                openAppSettings(this);

                // This toast is shown after the app settings screen has been started, and tells
                // the user to enable the permission there.
                ToastUtils.showShortText(CommodityGoodsBrowseActivity.this, "权限被禁止，请在权限管理中打开权限！");
            }
        }
    }

    /**
     * Opens this app's page in system settings, found by package name, in a new task. From API 9
     * it uses the application-details action, and older versions target the settings app's
     * InstalledAppDetails screen by class name.
     */
    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(
                    "com.android.settings",
                    "com.android.settings.InstalledAppDetails"
            );
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }
}
