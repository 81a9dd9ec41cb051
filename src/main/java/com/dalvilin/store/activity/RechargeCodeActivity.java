/*
 * Shows a deposit address from the server as text and as a QR code, and lets the user copy the
 * text or save the QR image. initData starts the request. RequestCallback parses the address,
 * keeps it in rechargeUrl and fills codeUrl and imageCode on the UI thread. onViewClicked routes
 * the taps: saving grabs imageCode's drawing cache and hands it to SaveImageTask, which writes the
 * file off the UI thread and then turns the cache off. The help tap fetches a tutorial list, and
 * TutorialCallback opens its first entry in H5BrowserActivity.
 */
package com.dalvilin.store.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.QrCodeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import okhttp3.FormBody;

public class RechargeCodeActivity extends WYBaseActivity {

    private static final String TAG = "RechargeCodeActivity";
    @BindView(R.id.image_code)
    ImageView imageCode;
    @BindView(R.id.save_code)
    TextView saveCode;
    @BindView(R.id.copy_url)
    TextView copyUrl;
    @BindView(R.id.code_url)
    TextView codeUrl;
    /**
     * One callback instance is reused for every deposit-address request. It writes rechargeUrl and
     * this activity's bound views.
     */
    private RequestCallback requestCallback = new RequestCallback();
    /**
     * Starts empty and is replaced only when a non-empty reply arrives.
     */
    private String rechargeUrl = "";

    @Override
    protected void initData() {
        // Only sends the request; the reply is handled later in RequestCallback, which moves its
        // view updates onto the UI thread.
        loadDepositAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the listed views. The fields are
        // null until this runs.
        ButterKnife.bind(this);
    }

    private void loadDepositAddress() {
        // Sends an empty form; this screen passes no parameters for the address.
        ApiEndpoints.viewNxeIn(new FormBody.Builder().build(), requestCallback);
    }

    @OnClick({R.id.nxe_help, R.id.rltBack, R.id.save_code, R.id.copy_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_code:
                // Enabling the cache lets getDrawingCache return a bitmap of what imageCode
                // currently shows. showSaveResult disables it again after the write. If no bitmap
                // comes back, nothing is saved and the cache stays enabled.
                imageCode.setDrawingCacheEnabled(true);
                Bitmap imageBitmap = imageCode.getDrawingCache();
                if (imageBitmap != null) {
                    new SaveImageTask().execute(imageBitmap);
                }
                break;
            case R.id.rltBack:
                finish();
                break;
            case R.id.nxe_help:
                // The title given here becomes the page title if the reply contains a tutorial
                // URL.
                ApiEndpoints.findHelpInfo(new FormBody.Builder().add("type", "36").build(), new TutorialCallback("划入教程"));
                break;
            case R.id.copy_url:
                ClipboardManager cmb = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies codeUrl's visible text, trimmed, not the rechargeUrl field, so before the
                // address loads it copies whatever the view shows.
                cmb.setText(codeUrl.getText().toString().trim());
                ToastUtils.showShortText(getBaseContext(), "复制成功");
                break;
        }

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_recharge_code;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_recharge_code;
    }

    /**
     * doInBackground returns a status message instead of throwing, and onPostExecute shows that
     * message on the UI thread.
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            return saveBitmap(bitmaps);
        }

        @Override
        protected void onPostExecute(String result) {
            showSaveResult(result);
        }

        // Writes the bitmap as a JPEG into the Download folder of external storage
        protected String saveBitmap(Bitmap... bitmaps) {
            String result = null;
            try {
                String path = Environment.getExternalStorageDirectory().toString();
                File file = new File(path + "/Download");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name is the current time in milliseconds, so saves made in different
                // milliseconds get different files.
                File desFile = new File(file.getAbsolutePath(), new Date().getTime() + ".jpg");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(desFile);
                    // Only the first bitmap passed to execute is written, at the highest JPEG
                    // quality, 100.
                    bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
                result = "保存图片成功";
            } catch (Exception e) {
                e.printStackTrace();
                result = "保存图片失败";
            }

            return result;
        }

        protected void showSaveResult(String result) {
            ToastUtils.showShortText(getBaseContext(), result);
            // Turns off the drawing cache enabled by the save tap, so the next save captures a
            // fresh bitmap.
            imageCode.setDrawingCacheEnabled(false);
        }
    }

    public class RequestCallback implements ResultCallback {
        @Override
        public void onResultWithData(String statusCode, String message, String response) {
            // The loading dialog is hidden only for a non-empty response. An empty one leaves it
            // showing. The answer's deposit address is shown in codeUrl and as a QR code.
            if (!TextUtils.isEmpty(response) && this != null) {
                // Expects a JSON object with a string field named address. A reply without it
                // throws here, on the callback's thread, before any view is touched.
                rechargeUrl = new JsonParser().parse(response).getAsJsonObject().get("address").getAsString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        codeUrl.setText(rechargeUrl);
                        imageCode.setImageBitmap(QrCodeUtil.createQrCode(RechargeCodeActivity.this, rechargeUrl, null));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String msg) {
            RechargeCodeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Each instance carries the page title to use when it opens the first tutorial entry returned
     * by the help endpoint.
     */
    private class TutorialCallback implements ResultCallback {
        private String title;

        public TutorialCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String statusCode, String message, final String json) {
            // A null or empty reply does nothing, so the loading dialog is left as it was.
            if (json != null && !"".equals(json)) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        hideLoadingDialog(); // 取消加载框
                        // The reply must be a JSON array. An empty array only shows a toast;
                        // otherwise the content string of element 0 is opened as the page URL.
                        JsonElement el = new JsonParser().parse(json);
                        JsonArray asJsonArray = el.getAsJsonArray();
                        if (asJsonArray.size() == 0) {
                            ToastUtils.showShortText(getBaseContext(), "暂无教程");
                            return;
                        }
                        String url = asJsonArray.get(0).getAsJsonObject().get("content").getAsString();
                        H5BrowserActivity.start(RechargeCodeActivity.this, url, title);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }
}
